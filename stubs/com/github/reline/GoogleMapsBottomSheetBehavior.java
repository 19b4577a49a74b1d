/*
 * Stand-in for com.github.reline.GoogleMapsBottomSheetBehavior of the GoogleMapsBottomSheetBehavior
 * library (not served by any registry). Written from its one caller, ProductOverviewFragment, which
 * uses from(view), getState/setState with BottomSheetBehavior's STATE_* values, setPeekHeight,
 * setHideable and setBottomSheetCallback(callback or null) with a
 * GoogleMapsBottomSheetBehavior.BottomSheetCallback. Material's BottomSheetBehavior does all of
 * that, so this is a thin subclass of it.
 */
package com.github.reline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class GoogleMapsBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public GoogleMapsBottomSheetBehavior() {
        super();
    }

    /** Used by CoordinatorLayout for app:layout_behavior="com.github.reline.GoogleMapsBottomSheetBehavior". */
    public GoogleMapsBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behavior of a child of a CoordinatorLayout; a child that has none yet gets a new one.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> GoogleMapsBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
        if (behavior == null) {
            // Unlike Material's BottomSheetBehavior.from, which throws IllegalArgumentException
            // for a child with no behavior, this creates a behavior and attaches it.
            GoogleMapsBottomSheetBehavior<V> created = new GoogleMapsBottomSheetBehavior<>();
            coordinatorParams.setBehavior(created);
            return created;
        }
        if (!(behavior instanceof GoogleMapsBottomSheetBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with GoogleMapsBottomSheetBehavior");
        }
        return (GoogleMapsBottomSheetBehavior<V>) behavior;
    }

    /** Told of state changes and slides of the sheet. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
