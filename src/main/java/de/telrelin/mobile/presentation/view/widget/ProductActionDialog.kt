package de.telrelin.mobile.presentation.view.widget

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Asks whether to act on a long-pressed product; confirming runs onConfirm, cancelling does
 * nothing.
 */
class ProductActionDialog(private val onConfirm: () -> Unit) {

    fun create(context: Context): Dialog {
        return AlertDialog.Builder(context)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
