/*
 * A click listener for the dialog library that closes its own dialog; a null dialog is ignored.
 */
package com.garnevik.weiju.shi.jie.ui

import android.app.Dialog
import android.view.View
import io.github.ChinaVolvocars.common.dialogs.DialogxOnClickListener

internal class DismissDialogClick : DialogxOnClickListener() {
    override fun onClick(v: View?, dialog: Dialog?) {
        dialog?.dismiss()
    }
}
