/*
 * Builds toasts from a custom layout. The three convenience methods fill in defaults (the default
 * background color, or no icon) and resolve the string resource. buildToast then inflates the
 * toast layout, tints its background, sets the text and an optional icon, and places the toast
 * near the bottom. Each method returns null for a null activity. The returned toast is never shown
 * here; the caller must call show.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.telrelin.mobile.R;

public final class ToastHelper {

    /**
     * Make a styled Toast with the default background color and no icon
     */
    public static Toast makeToast(Activity context, int text, int duration) {
        if (context == null) {
            return null;
        }
        // -1 as the icon id means no icon is shown.
        return makeToastWithIcon(context, text, duration, R.color.toast_default_bg, -1);
    }

    /**
     * Make a styled Toast with just text and not icon
     */
    public static Toast makeToastWithColor(Activity context, int text, int duration, int colorResId) {
        if (context == null) {
            return null;
        }
        return makeToastWithIcon(context, text, duration, colorResId, -1);
    }

    /**
     * Make a styled Toast with text and icon
     */
    public static Toast makeToastWithIcon(Activity context, final int text, final int duration,
                                          final int colorResId, final int iconResId) {
        if (context == null) {
            return null;
        }

        return buildToast(context, context.getString(text), duration, colorResId, iconResId);
    }

    public static Toast buildToast(Activity context, final String text, final int duration,
                                   final int colorResId, final int iconResId) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = context.getLayoutInflater();

        View rootView = context.findViewById(R.id.toast_layout_root);
        // The two-argument inflate attaches the layout to the root and returns the root itself
        // when the root is non-null. When the root is null it returns the newly inflated view.
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) rootView);

        // The cast requires the background to be a GradientDrawable. A null background skips the
        // tint.
        GradientDrawable drawable = (GradientDrawable) layout.getBackground();
        if (drawable != null) {
            drawable.setColor(ContextCompat.getColor(context, colorResId));
        }

        // Set the given text
        final TextView textView = (TextView) layout.findViewById(R.id.toast_text);
        textView.setText(text);

        // Set the icon
        if (iconResId != -1) {
            final ImageView imageView = (ImageView) layout.findViewById(R.id.toast_image);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconResId);
        }

        // The application context is used so the toast does not hold a reference to the activity.
        Toast toast = new Toast(context.getApplicationContext());
        // The toast sits at the bottom with no horizontal shift, raised by toast_y_offset in
        // pixels.
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelSize(R.dimen.toast_y_offset));
        toast.setDuration(duration);
        toast.setView(layout);


        return toast;
    }
}
