/*
 * Reads the @Viewable annotation of a view class and creates its presenter reflectively through
 * the presenter's no-argument constructor. A missing annotation, or a presenter class that cannot
 * be instantiated or accessed, becomes an MvpException. The cast to P is unchecked.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

/**
 * Builds the Presenter named by a view's @Viewable annotation.
 */
final class AnnotationHelper {

    private AnnotationHelper() {
    }

    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> annotatedClass) {
        Viewable viewable = annotatedClass.getAnnotation(Viewable.class);
        if (viewable == null) throw new MvpException("Can't find @Viewable on " + annotatedClass.getName());
        try {
            return (P) viewable.presenter().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new MvpException("Can't create presenter " + viewable.presenter().getName(), e);
        }
    }
}
