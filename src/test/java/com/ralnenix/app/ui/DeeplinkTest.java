package com.ralnenix.app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: a link to a shop category opens the app on that category's product list. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {
  @Test
  public void aCategoryLinkOpensItsProductList() throws Exception {
    Intent link = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.shop.example/spielzeug-spiele/puppen-puppenzubehoer/?mc=NEWSLETTER"));
    MainActivity main = ShopScreen.open(link);
    List<String> texts = ShopScreen.waitFor(main, "Puppenwagen Holz");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Puppenwagen Holz"));
  }
}
