package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: the settings link opens settings with the version, the licences dialog and the privacy centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void settingsLinkShowsVersionAndOpensTheLicences() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    // what a menu link entry does with its url (MenuFragment: navigator.openLink)
    main.mainController.openLink("https://www.shop.example/openSettings");
    List<String> texts = ShopScreen.waitFor(main, "Open source licences");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Version"));
    assertTrue("version summary: " + texts, texts.stream().anyMatch(t -> t.matches(".+ \\(\\d+\\)")));

    ShopScreen.click(main, "Open source licences");
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue("licences dialog shown", dialog != null && dialog.isShowing());
    dialog.dismiss();

    ShopScreen.click(main, "Data processing");
    shadowOf(Looper.getMainLooper()).idle();
    Dialog privacyCenter = ShadowDialog.getLatestDialog();
    assertTrue("privacy centre shown", privacyCenter != dialog && privacyCenter.isShowing());
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }
}
