/*
 * Base for the review dialogs. It restores the InAppFeedbackConfig from arguments and creates the
 * cancel listener on attach. On every resume it applies the configured colors and a font asset to
 * the buttons and title. Subclasses build the AlertDialog in onCreateDialog and pass
 * cancelListener to their negative button.
 */
package com.ralnenix.app.core.inappfeedback.material;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralnenix.app.core.inappfeedback.InAppFeedbackConfig;

public abstract class ThemedDialogFragment extends DialogFragment {

  public InAppFeedbackConfig config;
  public WeakCancelListener cancelListener;
  /**
   * The field is static, so the font loaded from extraInfo is shared by all instances and reused
   * whatever extraInfo later configs hold.
   */
  public static Typeface sharedTypeface;

  public static Bundle createArguments(InAppFeedbackConfig config) {
    Bundle arguments = new Bundle();
    arguments.putSerializable("arg_config", config);

    return arguments;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The host activity must implement CancelableDialog. Only a weak reference is held, so the
    // listener does not keep the activity alive.
    cancelListener = new WeakCancelListener((CancelableDialog) getActivity());
  }

  /**
   * Applies the configured colors and typeface to the dialog buttons.
   */
  public void applyButtonStyles(AlertDialog dialog) {
    if (getArguments() == null) {
      return;
    }

    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

    // Apply button styles:
    if (config.textColor != null) {
      // The positive button takes textColor and the negative button takes buttonColor, and either
      // keeps its default when null.
      positiveButton.setTextColor(config.textColor);
    }

    if (config.buttonColor != null) {
      negativeButton.setTextColor(config.buttonColor);
    }

    if (config.extraInfo != null) {
      if (sharedTypeface == null) {
        sharedTypeface = Typeface.createFromAsset(getContext().getAssets(), config.extraInfo);
      }

      positiveButton.setTypeface(sharedTypeface, Typeface.BOLD);
      negativeButton.setTypeface(sharedTypeface, Typeface.BOLD);
    }
  }

  /**
   * Styles the AlertDialog title, which is looked up in the dialog's window.
   */
  public final void applyTitleStyle() {
    // onResume calls this only when config and extraInfo are non-null, and the asset lookup here
    // relies on that.
    if (sharedTypeface == null) {
      sharedTypeface = Typeface.createFromAsset(getContext().getAssets(), config.extraInfo);
    }

    Dialog dialog = getDialog();
    TextView titleView = (TextView) dialog.getWindow().findViewById(getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
    if (titleView != null) {
      titleView.setTypeface(sharedTypeface, Typeface.BOLD);
      if (config.subtitleColor != null) {
        titleView.setTextColor(config.subtitleColor);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null && getArguments().containsKey("arg_config")) {
      config = (InAppFeedbackConfig) getArguments().getSerializable("arg_config");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // AlertDialog buttons exist only once the dialog has been shown, which DialogFragment does in
    // onStart, so styling happens here and not in onCreateDialog.
    applyButtonStyles((AlertDialog) getDialog());

    // Update the title, if available
    if (config != null && config.extraInfo != null) {
      applyTitleStyle();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);

    // Forwards the cancel to the host through the weak listener, which also cancels the dialog.
    cancelListener.onCancel(dialog);
  }
}
