/*
 * The constructors that receive attributes call initAttrs. It reads the four vc_drawable*
 * attributes and applies them as relative compound drawables. How each drawable is loaded depends
 * on the API level, so vector resources also inflate on older platforms. The context-only
 * constructor sets no drawables.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet

import com.dordaren.moodsmap.R

/**
 * RadioButton whose compound drawables may be vector drawables, set through the
 * VectorCompatRadioButton attributes (as VectorCompatTextView does for text).
 */
class VectorCompatRadioButton : AppCompatRadioButton {
    /**
     * With no AttributeSet there is nothing to read, so initAttrs is skipped.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    /**
     * Does nothing when attrs is null. Otherwise all four sides are set at once, so a side whose
     * attribute is absent ends up with no drawable.
     */
    fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.VectorCompatRadioButton)

            var drawableStart: Drawable? = null
            var drawableEnd: Drawable? = null
            var drawableTop: Drawable? = null
            var drawableBottom: Drawable? = null

            // From Lollipop on, TypedArray.getDrawable can inflate vector drawables directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableStart = a.getDrawable(R.styleable.VectorCompatRadioButton_vc_drawableStart)
                drawableEnd = a.getDrawable(R.styleable.VectorCompatRadioButton_vc_drawableEnd)
                drawableBottom = a.getDrawable(R.styleable.VectorCompatRadioButton_vc_drawableBottom)
                drawableTop = a.getDrawable(R.styleable.VectorCompatRadioButton_vc_drawableTop)
            } else {
                // Below Lollipop vector drawables inflate only through AppCompatResources.
                val drawableStartId = a.getResourceId(R.styleable.VectorCompatRadioButton_vc_drawableStart, -1)
                // -1 marks an attribute that is not set, since getResourceId returns the given
                // default then.
                val drawableEndId = a.getResourceId(R.styleable.VectorCompatRadioButton_vc_drawableEnd, -1)
                val drawableBottomId = a.getResourceId(R.styleable.VectorCompatRadioButton_vc_drawableBottom, -1)
                val drawableTopId = a.getResourceId(R.styleable.VectorCompatRadioButton_vc_drawableTop, -1)

                // Only ids that are set are loaded; an unset side stays null.
                if (drawableStartId != -1)
                    drawableStart = AppCompatResources.getDrawable(context, drawableStartId)
                if (drawableEndId != -1)
                    drawableEnd = AppCompatResources.getDrawable(context, drawableEndId)
                if (drawableBottomId != -1)
                    drawableBottom = AppCompatResources.getDrawable(context, drawableBottomId)
                if (drawableTopId != -1)
                    drawableTop = AppCompatResources.getDrawable(context, drawableTopId)
            }
            // The arguments go in start, top, end, bottom order. Relative placement swaps start
            // and end in right-to-left layouts, and each drawable is bounded by its own intrinsic
            // size.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)
            // Called after the last read, since a recycled TypedArray must not be used again.
            a.recycle()
        }
    }
}
