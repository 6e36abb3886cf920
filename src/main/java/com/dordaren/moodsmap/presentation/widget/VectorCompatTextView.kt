/*
 * A TextView that reads four custom drawable attributes (start, end, top, bottom) from XML and
 * installs them as relative compound drawables. Both constructors that take attributes call
 * initAttrs after the superclass is built. The context-only constructor has no attributes and
 * skips it. Below Lollipop each drawable is resolved by resource id through AppCompatResources
 * rather than straight from the styled attributes.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

import com.dordaren.moodsmap.R

class VectorCompatTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    fun initAttrs(context: Context, attrs: AttributeSet?) {
        // With null attrs nothing is read, and the compound drawables stay as the superclass left
        // them.
        attrs?.let { it ->
            val a = context.obtainStyledAttributes(it, R.styleable.VectorCompatTextView)

            var drawableStart: Drawable? = null
            var drawableEnd: Drawable? = null
            var drawableTop: Drawable? = null
            var drawableBottom: Drawable? = null

            // From Lollipop the typed array resolves each drawable itself, and a missing attribute
            // yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableStart = a.getDrawable(R.styleable.VectorCompatTextView_vc_drawableStart)
                drawableEnd = a.getDrawable(R.styleable.VectorCompatTextView_vc_drawableEnd)
                drawableBottom = a.getDrawable(R.styleable.VectorCompatTextView_vc_drawableBottom)
                drawableTop = a.getDrawable(R.styleable.VectorCompatTextView_vc_drawableTop)
            } else {
                // -1 marks an unset attribute, so only the ids actually given are loaded below.
                val drawableStartId = a.getResourceId(R.styleable.VectorCompatTextView_vc_drawableStart, -1)
                val drawableEndId = a.getResourceId(R.styleable.VectorCompatTextView_vc_drawableEnd, -1)
                val drawableBottomId = a.getResourceId(R.styleable.VectorCompatTextView_vc_drawableBottom, -1)
                val drawableTopId = a.getResourceId(R.styleable.VectorCompatTextView_vc_drawableTop, -1)

                if (drawableStartId != -1)
                    drawableStart = AppCompatResources.getDrawable(context, drawableStartId)
                if (drawableEndId != -1)
                    drawableEnd = AppCompatResources.getDrawable(context, drawableEndId)
                if (drawableBottomId != -1)
                    drawableBottom = AppCompatResources.getDrawable(context, drawableBottomId)
                if (drawableTopId != -1)
                    drawableTop = AppCompatResources.getDrawable(context, drawableTopId)
            }
            // Arguments go in start, top, end, bottom order, and each drawable keeps its intrinsic
            // size. An unset slot is passed null.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)
            // The array is recycled only after every value has been read from it.
            a.recycle()
        }
    }
}
