/*
 * Marker view that inflates layout_circle_marker and loads an image URL into its iv_head view
 * through GlideUtil. The image is requested at 30dp square, circle-cropped, and shows the default
 * head drawable while loading and on error. The optional listener is called when the load succeeds
 * or when it fails. A caller that needs the finished image, for example to render the view, should
 * wait for onLoadFinish before using it.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.inflateTo
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

class CircleMarkerView : LinearLayout {
    /**
     * Used alone, this constructor leaves the view empty with no inflated layout.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, imageUrl: String, listener: OnImageLoadListener?) : this(context) {
        val view = inflateTo(this, R.layout.layout_circle_marker)
        val headView = view.findViewById<ImageView>(R.id.iv_head)

        GlideUtil.load(context, imageUrl, dp2px(30), dp2px(30))
            .placeholder(R.drawable.ic_defalut_head)
            .error(R.drawable.ic_defalut_head)
            .circleCrop()
            .into(object : DrawableImageViewTarget(headView) {
                // super runs first, so the drawable is already set on headView when the listener
                // receives the view.
                override fun onResourceReady(resource: Drawable?, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    if (listener != null)
                        listener.onLoadFinish(this@CircleMarkerView)
                }

                // A failed load also reports finish, with the error drawable shown, so a waiting
                // caller is not left hanging.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (listener != null)
                        listener.onLoadFinish(this@CircleMarkerView)
                }
            });
    }

    /**
     * 保证getView之后图片可以已经加载完
     */
    interface OnImageLoadListener {
        /**
         * Receives the CircleMarkerView itself.
         */
        fun onLoadFinish(view: View)
    }
}
