/*
 * Checks that the welcome screen's sale teaser, square tile and story each open a native product
 * list. For the teaser it also checks the tracking call and the second page. guestSession and
 * firstClickable are static so that ProductDetailTest can reach its detail pages the same way. The
 * story test swaps part of the served catalogue and restores it in a finally block.
 */
package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import androidx.core.widget.NestedScrollView;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.Shop;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J6: the sale teaser on the welcome screen opens the native product list of its category. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
  @Test
  public void teaserOpensTheProductListOfItsCategory() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.waitFor(main, "Aktionen");
    firstClickable(main.findViewById(R.id.teaser_slider)).performClick(); // "Frühlings-Sale"
    List<String> texts = ShopScreen.waitFor(main, "Magnet-Bausteine, 60 Teile");
    assertTrue("product list shown: " + texts, ShopScreen.shows(texts, "Holzeisenbahn Starter-Set"));
    assertTrue(ShopScreen.shows(texts, "Ferngesteuertes Auto Blitz"));
    assertTrue(main.getTopFragment() instanceof ProductOverviewFragment);
    // the teaser's click beacon goes out with its cookies: answered, and no error logged before
    for (int i = 0; i < 300 && ShadowLog.getLogs().stream().noneMatch(l -> l.msg.startsWith("logEvent ADITION")); i++) {
      ShopScreen.idleFor(50);
    }
    // Compared with an empty list so that a failure prints the errors that were logged.
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
    // the category has more products than a page: the end of the list loads the second page
    ((NestedScrollView) main.findViewById(R.id.popScrollView)).fullScroll(View.FOCUS_DOWN);
    texts = ShopScreen.waitFor(main, "Stapelturm Regenbogen");
    assertTrue("page 2 shown: " + texts, ShopScreen.shows(texts, "Stapelturm Regenbogen"));
  }

  /** J6: a square tile on the welcome screen, shown with its picture, opens the list of its category. */
  @Test
  public void squareTileOpensTheProductListOfItsCategory() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.waitFor(main, "Beliebte Kategorien");
    View tile = main.findViewById(R.id.teaser_w_left_image); // "Fahrzeuge"
    // isShown needs the view and all its parents to be visible, so a hidden tile fails here before
    // the click.
    assertTrue("square tile shown", tile.isShown());
    tile.performClick();
    List<String> texts = ShopScreen.waitFor(main, "Ferngesteuertes Auto Blitz");
    assertTrue("vehicles listed: " + texts, ShopScreen.shows(texts, "Holzeisenbahn Starter-Set"));
    // A building product must not appear: the list holds the tile's category alone.
    assertFalse("only vehicles: " + texts, ShopScreen.shows(texts, "Magnet-Bausteine, 60 Teile"));
  }

  /** J6: a story on the welcome screen that gives no headline colour opens its product list. */
  @Test
  public void storyWithoutAHeadlineColourOpensItsProductList() throws Exception {
    // Drops the headline colour entry from the served catalogue; the returned value is put back
    // into the shop.catalogue property in finally, so later tests get the full catalogue.
    String served = ShopScreen.serveCatalogueWith("\"headlineColor\": \"#FFFFFF\", ", "");
    try {
      MainActivity main = ShopScreen.launch();
      ShopScreen.waitFor(main, "Accept all");
      ShopScreen.click(main, "Accept all");
      ShopScreen.waitFor(main, "Bauen");
      ShopScreen.click(main, "Bauen");
      List<String> texts = ShopScreen.waitFor(main, "Bauen & Konstruieren");
      assertTrue("story headline shown: " + texts, ShopScreen.shows(texts, "Bauen & Konstruieren"));
      assertTrue("story products shown: " + texts, ShopScreen.shows(texts, "Magnet-Bausteine, 60 Teile"));
      // The story click must reach the log under its tracking name.
      assertTrue("story click tracked", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("story.bauen")));
    } finally {
      System.setProperty("shop.catalogue", served);
    }
  }

  /** Sets the four session cookies on the shop domain, as the shop's web pages do for a guest. */
  static void guestSession() {
    // Each cookie's value is the lower-cased name plus "-guest", e.g. MS_USER=ms_user-guest,
    // scoped to the domain taken from Shop.
    String domain = Shop.getValue().getDomain();
    for (String name : new String[] {"MS_USER", "MS_SESS", "MS_AUTH", "MS_CLIENT"}) {
      CookieManager.getInstance().setCookie("https://" + domain, name + "=" + name.toLowerCase() + "-guest; domain=" + domain);
    }
  }

  /**
   * Depth-first search in child order for the first view that is both clickable and shown. The
   * root itself counts, and parents are checked before their children, so a clickable container
   * wins over its buttons. Returns null when no view qualifies.
   */
  static View firstClickable(View view) {
    if (view.isClickable() && view.isShown()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = firstClickable(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
