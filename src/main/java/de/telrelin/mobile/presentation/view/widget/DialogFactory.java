/*
 * Builds progress dialogs that have no title and cannot be cancelled, with a layout and window
 * size that depend on the goodie type. The themed variant does all the work. The default variant
 * forwards to it with a transparent theme and a transparent background.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.config.AppGoodie;

public final class DialogFactory {

    /**
     * Creates a progress dialog
     */
    public static Dialog createProgressDialog(AppGoodie.Type type, Context context) {
        // Passes the transparent dialog theme and the platform's transparent color, so only the
        // inflated layout is visible.
        return createProgressDialogWithTheme(type, context, R.style.transparent_dialog_theme, android.R.color.transparent);
    }

    /**
     * Creates a progress dialog with the given theme and background
     */
    public static Dialog createProgressDialogWithTheme(AppGoodie.Type type, Context context,
                                                       int style, int colorRes) {
        Dialog dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not dismiss the dialog, so the caller must dismiss it.
        dialog.setCancelable(false);
        // The type must be non-null because equals is called on it. Only EGG gets the easter
        // layout.
        dialog.setContentView(type.equals(AppGoodie.Type.EGG) ?
                R.layout.easter_dialog_progress : R.layout.dialog_progress);
        if (dialog.getWindow() != null) {

            {
                dialog.getWindow().setBackgroundDrawableResource(colorRes);
                if (type.equals(AppGoodie.Type.EGG)) {
                    // These are raw pixel sizes, so EGG windows are 300 by 500 and all others 300
                    // by 300.
                    dialog.getWindow().setLayout(300, 500);
                } else {
                    dialog.getWindow().setLayout(300, 300);
                }

                // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows
                // behind it.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
        return dialog;
    }
}
