/*
 * EditText that reads four custom drawable attributes and places them as start, top, end and
 * bottom compound drawables. On Lollipop and later the drawables come straight from the typed
 * array. Earlier versions read resource ids and load them through AppCompatResources, which can
 * inflate vector drawables there. Both constructors that take attributes call initAttrs after the
 * superclass is set up.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import com.dordaren.moodsmap.R

class VectorCompatEditText : AppCompatEditText {
    /**
     * Without attributes, no compound drawables are applied.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

        fun initAttrs(context: Context, attrs: AttributeSet?) {
            // With null attrs nothing is read and any existing compound drawables are left alone.
            if (attrs != null) {
                val typedArray: TypedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.VectorCompatEditText)
                var drawableStart: Drawable?
                var drawableEnd: Drawable?
                var drawableBottom: Drawable?
                var drawableTop: Drawable?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawableStart = typedArray.getDrawable(R.styleable.VectorCompatEditText_vc_drawableStart)
                    drawableEnd = typedArray.getDrawable(R.styleable.VectorCompatEditText_vc_drawableEnd)
                    drawableBottom = typedArray.getDrawable(R.styleable.VectorCompatEditText_vc_drawableBottom)
                    drawableTop = typedArray.getDrawable(R.styleable.VectorCompatEditText_vc_drawableTop)
                } else {
                    // -1 marks an attribute that isn't set, and that slot ends up null.
                    var drawStartId = typedArray.getResourceId(R.styleable.VectorCompatEditText_vc_drawableStart, -1)
                    var drawEndId = typedArray.getResourceId(R.styleable.VectorCompatEditText_vc_drawableEnd, -1)
                    var drawBottomId = typedArray.getResourceId(R.styleable.VectorCompatEditText_vc_drawableBottom, -1)
                    var drawTopId = typedArray.getResourceId(R.styleable.VectorCompatEditText_vc_drawableTop, -1)
                    drawableStart = if (drawStartId != -1) AppCompatResources.getDrawable(context, drawStartId) else null
                    drawableEnd = if (drawEndId != -1) AppCompatResources.getDrawable(context, drawEndId) else null
                    drawableBottom = if (drawBottomId != -1) AppCompatResources.getDrawable(context, drawBottomId) else null
                    drawableTop = if (drawTopId != -1) AppCompatResources.getDrawable(context, drawTopId) else null
                }
                // The relative setter maps start and end by layout direction, and its arguments go
                // start, top, end, bottom. Each drawable keeps its intrinsic size, and a null slot
                // clears that position.
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)
                // Recycling must come after every read from typedArray, because the array can't be
                // used once it is returned.
                typedArray.recycle()
            }
        }



}
