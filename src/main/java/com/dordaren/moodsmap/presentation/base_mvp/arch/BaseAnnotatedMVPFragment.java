/*
 * Fragment base that inflates the layout named by the Viewable annotation on the concrete class
 * and hands presenter creation to AnnotationHelper.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * use annotations to compute Presenter and Layout (from annotation) for Fragment
 */
public class BaseAnnotatedMVPFragment<V extends BaseMVPContract.View, P extends BaseMVPContract.Presenter<V>>
        extends BaseMVPFragment<V, P> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A class without @Viewable makes getAnnotation return null and fails here with
        // NullPointerException; an annotation that omits layout fails with MvpException.
        int layoutId = getClass().getAnnotation(Viewable.class).layout();
        if (layoutId == Viewable.LAYOUT_NOT_DEFINED) throw new MvpException("Can't find layout res Id");
        // The fragment host adds the returned view to the container itself, so attaching here
        // would add it twice.
        return inflater.inflate(layoutId, container, false); //attachToRoot must be false
    }

    @Override
    protected P initPresenter() {
        return AnnotationHelper.createPresenter(getClass());
    }
}
