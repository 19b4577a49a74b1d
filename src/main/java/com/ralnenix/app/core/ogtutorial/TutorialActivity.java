/*
 * Shows the tutorial as a swipeable pager with login, registration and close buttons. start
 * launches it for result with request code 10001 and passes the tutorial data as an extra. If the
 * given activity is already finishing, it retries after 500 ms from whichever activity is current
 * by then. onCreate reads the data back, applies its theme and builds the layout in code; without
 * data it finishes at once.
 */
package com.ralnenix.app.core.ogtutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnenix.app.core.Main;
import com.ralnenix.base.ui.ActivityDelegate;

import de.telrelin.mobile.R;

/**
 * Shows the tutorial pages to swipe through; the button on the last page closes it, the login and
 * registration buttons close it with the result that opens that page. Started for result (request
 * 10001).
 */
public class TutorialActivity extends AppCompatActivity {

    public static final String EXTRA_TUTORIAL_DATA = "tutorial_data";

    public TutorialData data;

    public static void start(final Activity activity, final TutorialData data) {
        if (activity != null && activity.isFinishing()) {
            // The start's config can come while the launcher's splash hands on to the main screen:
            // the tutorial then starts from the screen after it, which takes its result.
            final ActivityDelegate ui = Main.resolve(ActivityDelegate.class);
            ui.postToMainThreadDelayed(() -> {
                // The retry runs only if another activity is current. If that one is also
                // finishing, the retry repeats; if none is current, start returns at the null
                // check.
                if (ui.getActivity() != activity) {
                    start(ui.getActivity(), data);
                }
            }, 500);
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TutorialActivity.class);
        intent.putExtra(EXTRA_TUTORIAL_DATA, data);
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the activity is created.
        data = (TutorialData) getIntent().getSerializableExtra(EXTRA_TUTORIAL_DATA);
        if (data != null) {
            setTheme(data.themeRes);
        }
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, which the framework requires even when the activity
        // finishes at once.
        if (data == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final ViewPager pager = new ViewPager(this);
        // ViewPager needs an id so its state can be saved and restored with the activity.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PageAdapter());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final Button close = new Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout actions = new LinearLayout(this);
        actions.addView(action(R.string.tutorial_login, "open_login"));
        actions.addView(action(R.string.tutorial_registration, "open_registration"));
        // The actions row gets a copy of closeParams, so it is centred too without sharing one
        // params object; it sits above the close button.
        root.addView(actions, new LinearLayout.LayoutParams(closeParams));
        root.addView(close, closeParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The close button appears only on the last page. With 3 pages, positions 0 and 1
                // hide it and position 2 shows it. INVISIBLE keeps its space so the layout does
                // not shift.
                close.setVisibility(position == data.pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // onPageSelected does not fire for the first page, so the starting state is set here; with
        // 0 or 1 pages the button is visible at once.
        close.setVisibility(data.pages.size() <= 1 ? View.VISIBLE : View.INVISIBLE);

        setContentView(root);
    }

    /**
     * A button that ends the tutorial with the result that asks the main screen for the login or
     * the registration.
     */
    public final Button action(int text, final String extra) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            // The extra's name is the key passed in, for example "open_login" set to true. The
            // close button sets no result, so the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra(extra, true));
            finish();
        });
        return button;
    }

    public class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = data.pages.get(position).createView(getLayoutInflater(), container);
            // The page must be added to the container here, and the returned view itself is what
            // isViewFromObject compares against.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
