/*
 * Filter screen that delegates to a CategoryView controller resolved from Main. The controller
 * receives the filter path and screen id from the launch intent, opens the product filters on
 * creation and opens the search on every resume. It drives a single lazily created progress dialog
 * through showLoadingScreen and hideLoadingScreen and asks for a reload via onReload. onReload
 * dismisses the current subtitle fragment and pops the back stack. Saving state always sets the
 * ActivityClosed flag, so an instance recreated from saved state finishes itself.
 */
package com.ralnenix.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralnenix.app.core.Main;

import de.telrelin.mobile.R;
import de.telrelin.mobile.presentation.controller.CategoryView;
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.view.ErrorFragment;
import de.telrelin.mobile.presentation.view.FilterControllerHost;
import de.telrelin.mobile.presentation.view.ReloadView;
import de.telrelin.mobile.presentation.view.SubtitleView;
import de.telrelin.mobile.presentation.view.widget.DialogFactory;

public class FiltersActivity extends DeeplinkActivity implements FilterControllerHost, ReloadView {

    public Dialog loadingDialog;
    public final MainNavigator filterSettings = Main.resolve(MainNavigator.class);
    public final CategoryView filtersController = Main.resolve(CategoryView.class);

    @Override
    public CategoryView getFilterController() {
        return filtersController;
    }

    @Override
    public void onReload(){
        final FragmentManager manager = getSupportFragmentManager();
        // The tag is the controller's screen id. Only a SubtitleView found there is dismissed and
        // removed, but the back stack is popped in either case.
        final Fragment frag = manager.findFragmentByTag(filtersController.getScreenId());
        if(frag instanceof SubtitleView){
            final SubtitleView subtitleView = (SubtitleView) frag;
            subtitleView.onDismiss();
            NavigationHelper.removeFragment(this, subtitleView.getSubtitle());
        }
        manager.popBackStack();
    }

    @Override
    public void hideLoadingScreen() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filters);

        Intent i = getIntent();
        String filterPath = "";
        String screenId = "";

        if(i != null){
            // Missing extras come back as null from getStringExtra, replacing the empty defaults.
            filterPath = i.getStringExtra("de.telrelin.mobile.FILTER_PATH");
            screenId = i.getStringExtra("de.telrelin.mobile.SCREEN_ID_PARAM");
        }else{
            // With no intent the activity finishes, yet onCreate carries on and the controller is
            // still initialized with empty values.
            finish();
        }

        if(savedInstanceState != null && savedInstanceState.getBoolean("ActivityClosed", false)){
            finish();
        }

        filtersController.initialize(this, filterSettings);
        filtersController.openProductFilters(this, filterPath, screenId);
    }

    @Override
    public void onResume() {
        super.onResume();

        filtersController.openSearch(this, getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingScreen();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the initial back press is handled here; repeats while the key is held go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ActivityClosed", true);
    }

    @Override
    public void showLoadingScreen() {
        if (loadingDialog == null) {
            // The dialog's style comes from filterSettings.getEasterEggType(), and the user can
            // cancel it.
            loadingDialog = DialogFactory.createProgressDialog(filterSettings.getEasterEggType(), this);
            loadingDialog.setCancelable(true);
        }

        if (!(getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ErrorFragment) && !isFinishing()) {
            loadingDialog.show();
        }
    }
}
