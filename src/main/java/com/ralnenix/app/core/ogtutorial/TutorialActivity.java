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

/**
 * Shows the tutorial pages to swipe through; the button on the last page closes it. Started for
 * result (request 10001).
 */
public class TutorialActivity extends AppCompatActivity {

    public static final String EXTRA_TUTORIAL_DATA = "tutorial_data";

    public TutorialData data;

    public static void start(Activity activity, TutorialData data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, TutorialActivity.class);
        intent.putExtra(EXTRA_TUTORIAL_DATA, data);
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        data = (TutorialData) getIntent().getSerializableExtra(EXTRA_TUTORIAL_DATA);
        if (data != null) {
            setTheme(data.themeRes);
        }
        super.onCreate(savedInstanceState);
        if (data == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PageAdapter());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final Button close = new Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(close, closeParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                close.setVisibility(position == data.pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        close.setVisibility(data.pages.size() <= 1 ? View.VISIBLE : View.INVISIBLE);

        setContentView(root);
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
