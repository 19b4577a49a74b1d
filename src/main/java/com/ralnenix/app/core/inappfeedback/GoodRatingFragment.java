/*
 * Shows the good-rating screen in an InAppFeedbackActivityBase. Its single button ends the
 * activity with RESULT_OK and does nothing else.
 */
package com.ralnenix.app.core.inappfeedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.telrelin.mobile.R;

public class GoodRatingFragment extends Fragment implements View.OnClickListener {

    public InAppFeedbackActivityBase activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException on attach if the host is not an InAppFeedbackActivityBase.
        activity = (InAppFeedbackActivityBase) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rating_good, container, false);

        view.findViewById(R.id.btn).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Unlike the bad-rating screen, no feedback email is sent here, and the caller receives
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
