package com.dordaren.moodsmap.presentation.base_mvp.arch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for MVP architecture. Using it you can define layout and presenter for View.
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Viewable {

    /**
     * Sentinel equal to the layout() default; the annotated base classes reject it.
     */
    int LAYOUT_NOT_DEFINED = -1;
    //Layout resource id of android
    int layout() default LAYOUT_NOT_DEFINED;

    Class<? extends BaseMVPPresenter> presenter();
}
