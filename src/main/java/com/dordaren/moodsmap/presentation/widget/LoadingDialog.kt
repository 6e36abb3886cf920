package com.dordaren.moodsmap.presentation.widget

import android.app.Dialog
import android.content.Context
import com.dordaren.moodsmap.R

/**
 * A dialog with a progress indicator and the message in R.id.loadingMessage; it can't be cancelled by a touch outside.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
    }
}
