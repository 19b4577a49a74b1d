/*
 * Builds an AlertDialog with a single text field, titled for creating a gift list. The trimmed
 * text goes to onAccept, and cancelling calls onCancel. The positive button is enabled only while
 * the trimmed text is non-empty; a text watcher keeps this in sync, and it is checked once more
 * when the dialog is shown. Both buttons dismiss the dialog and hide the keyboard before running
 * their optional callback.
 */
package de.telrelin.mobile.presentation.view.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import de.telrelin.mobile.R

class DialogBuilder(private val onAccept: ((String) -> Unit)? = null, private val onCancel: (() -> Unit)? = null, val defaultText: String = "") {

    fun create(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.create_giftlist_dialog_title))
        builder.setMessage(context.getString(R.string.create_giftlist_dialog_message))

        val input = createInputField(context)
        // The default text is set before the watcher is attached, because the watcher reads dialog
        // buttons that exist only once the dialog is shown.
        input.setText(defaultText)
        builder.setView(input)

        builder.setPositiveButton(context.getString(R.string.create_giftlist_accept_button)) { dialog, witch ->
            dialog.dismiss()
            hideKeyboard(context, input)
            onAccept?.invoke(input.text.toString().trim())
        }

        builder.setNegativeButton(context.getString(R.string.create_giftlist_cancel_button)) { dialog, witch ->
            dialog.dismiss()
            hideKeyboard(context, input)
            onCancel?.invoke()
        }

        val dialog = builder.create()

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState(dialog, input)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Gaining focus asks the window to keep the soft keyboard visible; losing focus changes
        // nothing.
        input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                return@OnFocusChangeListener
            } else
                adjustWindowResize(dialog)
        }

        // This first check runs once the buttons exist, disabling Accept when defaultText is
        // blank, such as "" or "  ".
        dialog.setOnShowListener { updateButtonState(dialog, input) }
        input.requestFocus()
        return dialog
    }

    private fun createInputField(context: Context): EditText {
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_TEXT
        // Input is capped at 50 characters; trimming elsewhere means "  " still counts as empty.
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin: Int = context.resources.getDimensionPixelSize(R.dimen.create_giftlist_dialog_margin)
        params.setMargins(margin, margin, margin, margin)
        input.layoutParams = params
        return input
    }

    private fun adjustWindowResize(dialog: AlertDialog) {
        dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun updateButtonState(dialog: AlertDialog, input: EditText) {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.isEnabled = input.text.toString().trim().isNotEmpty()
    }

    private fun hideKeyboard(context: Context, input: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Skipped when no input method is active.
        if (imm.isActive)
            imm.hideSoftInputFromWindow(input.windowToken, 0)
    }
}
