/*
 * Activity base that reads its layout from the Viewable annotation on the concrete class and hands
 * presenter creation to AnnotationHelper. The parent onCreate runs first, so the presenter is
 * created or restored and the view attached before the layout is set.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

/**
 * use annotations to compute Presenter and Layout (from annotation) for Activity
 */
public abstract class BaseAnnotatedMVPActivity<V extends BaseMVPContract.View, P extends BaseMVPContract.Presenter<V>>
        extends BaseMVPActivity<V, P> {

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the concrete class has no @Viewable, getAnnotation returns null and this line throws
        // NullPointerException.
        int layoutId = getClass().getAnnotation(Viewable.class).layout();
        if (layoutId == Viewable.LAYOUT_NOT_DEFINED) throw new MvpException("Can't find layout res Id");
        setContentView(layoutId);
    }

    @Override
    protected P initPresenter() {
        return AnnotationHelper.createPresenter(getClass());
    }
}
