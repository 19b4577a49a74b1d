/*
 * Stand-in for the view lookups that the Kotlin Android Extensions compiler plugin generated behind
 * the kotlinx.android.synthetic.main.<layout> properties (the plugin is gone from today's Kotlin).
 * The per-layout files in the packages below read their views through these methods.
 *
 * Written in Java on purpose: the result is seen from Kotlin as a platform type, like the plugin's
 * properties were, so callers may treat a view as present (view.text = ...) or as possibly
 * missing (view?.visibility) just as they did, and a missing view reads as null, not a throw.
 */
package kotlinx.android.synthetic;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    /** The view with the id in the activity's content; null if there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        // Each read runs a fresh findViewById, unlike the plugin's generated code, which kept
        // views it had found in a per-activity or per-fragment cache.
        return (T) activity.findViewById(id);
    }

    /** The view with the id in the fragment's view; null if there is none or no view yet. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    /** The view with the id in the view (the view itself included); null if there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
