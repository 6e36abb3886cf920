/*
 * The constructor builds a vertical layout in code with the title, the message and the button.
 * title, message and addPositiveButton only set text or a listener on those views, so they can be
 * called before or after show.
 */
package com.dordaren.moodsmap.presentation.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A plain message dialog: a title, a message and one positive button.
 */
class MaterialDialog(context: Context) : Dialog(context) {

    /**
     * Passing the current typeface keeps the font family and only adds bold.
     */
    private val titleView = TextView(context).apply { setTypeface(typeface, Typeface.BOLD); textSize = 18f }
    private val messageView = TextView(context).apply { textSize = 15f }
    private val positiveButton = Button(context)

    init {
        // 16 dp in pixels; at density 3 this is 48 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(titleView)
        layout.addView(messageView)
        // Gravity END puts the wrap-content button at the end edge of the vertical layout.
        layout.addView(positiveButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        setContentView(layout)
    }

    fun title(title: String) {
        titleView.text = title
    }

    fun message(message: String) {
        messageView.text = message
    }

    fun addPositiveButton(text: String, action: () -> Unit) {
        positiveButton.text = text
        // The button only runs action; nothing here closes the dialog.
        positiveButton.setOnClickListener { action() }
    }
}
