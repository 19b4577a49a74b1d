/*
 * Builds a two-button confirmation dialog for marking a product as bought. Each button dismisses
 * the dialog first, then runs its optional callback, so a null onAccept or onCancel just closes
 * it.
 */
package de.telrelin.mobile.presentation.view.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.telrelin.mobile.R

class SetProductBoughtDialog(private val onAccept: (() -> Unit)? = null, private val onCancel: (() -> Unit)? = null) {

    fun createDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.set_product_as_bought_dialog_title))
        builder.setMessage(context.getString(R.string.set_product_as_bought_dialog_message))

        builder.setPositiveButton(context.getString(R.string.set_product_as_bought_accept_button)) { dialog, witch ->
            dialog.dismiss()
            onAccept?.invoke()
        }

        builder.setNegativeButton(context.getString(R.string.set_product_as_bought_cancel_button)) { dialog, witch ->
            dialog.dismiss()
            onCancel?.invoke()
        }

        return builder.create()
    }

}
