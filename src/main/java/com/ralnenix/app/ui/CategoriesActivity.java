/*
 * Catalog screen that hands loading and display to a ProductsView controller resolved from Main,
 * passing it the filter path and screen id from the launch intent. The controller calls back
 * through showLoadingScreen and hideLoadingScreen, which share one lazily created progress dialog.
 * It also calls onReload, which dismisses the current subtitle fragment and pops the back stack.
 * Every saved state is marked as closed, so a recreated instance finishes itself.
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
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.controller.ProductsView;
import de.telrelin.mobile.presentation.view.CatalogView;
import de.telrelin.mobile.presentation.view.ErrorFragment;
import de.telrelin.mobile.presentation.view.ReloadView;
import de.telrelin.mobile.presentation.view.SubtitleView;
import de.telrelin.mobile.presentation.view.widget.DialogFactory;

public class CategoriesActivity extends DeeplinkActivity implements CatalogView, ReloadView {

    /**
     * Created on the first showLoadingScreen call and reused afterwards; null until then.
     */
    public Dialog          loadingDialog;
    public MainNavigator filterSettings = Main.resolve(MainNavigator.class);
    public ProductsView controller     = Main.resolve(ProductsView.class);

    @Override
    public ProductsView getCatalogController() {
        return controller;
    }

    @Override
    public void onReload(){
        final FragmentManager manager = getSupportFragmentManager();
        // The fragment is looked up by the controller's screen id. If it is a SubtitleView, it is
        // dismissed and its subtitle fragment removed before the pop.
        final Fragment frag = manager.findFragmentByTag(controller.getScreenId());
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filters);

        Intent i = getIntent();
        String filterPath = "";
        String screenId = "";

        if(i != null){
            // getStringExtra returns null for a missing extra, so these may become null rather
            // than staying empty.
            filterPath = i.getStringExtra("de.telrelin.mobile.FILTER_PATH");
            screenId = i.getStringExtra("de.telrelin.mobile.SCREEN_ID_PARAM");
        }

        // finish() does not return from onCreate, so the controller is still set up below.
        if(savedInstanceState != null && savedInstanceState.getBoolean("ActivityClosed", false)){
            finish();
        }

        controller.setListType(this, filterSettings);
        controller.showMessage(this, filterPath, screenId);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.openFilters(this, getApplicationContext());
    }

    @Override
    public void onDestroy() {
        hideLoadingScreen();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; held-key repeats fall through to super.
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
            loadingDialog = DialogFactory.createProgressDialog(filterSettings.getEasterEggType(), this);
            loadingDialog.setCancelable(true);
        }

        // The dialog is not shown while an ErrorFragment fills the container or the activity is
        // finishing.
        if (!(getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ErrorFragment) && !isFinishing()) {
            loadingDialog.show();
        }
    }
}
