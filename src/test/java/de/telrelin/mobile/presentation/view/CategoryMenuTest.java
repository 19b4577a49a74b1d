/*
 * Walks the Categories tab of the launched app through ShopScreen: the menu, a sub-menu, and a
 * link that opens a SimpleWebViewFragment. It then presses Back twice to reach the menu, and
 * switches tabs, after which the tab must show its last screen. Each step waits for a text with
 * ShopScreen.waitFor before checking, because the screens fill in after the click returns.
 */
package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertTrue;

import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J4: the Categories tab shows the menu of the bundled asset; a node opens its sub-menu, a link
 * that is no category a web page; Back returns to the menu, which opens the next link.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryMenuTest {
  @Test
  public void categoriesTabShowsTheMenuAgainAfterAWebPage() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.click(main, "Categories");
    List<String> texts = ShopScreen.waitFor(main, "Spielzeug & Spiele");
    assertTrue("menu shown: " + texts, ShopScreen.shows(texts, "Spielzeug & Spiele"));
    ShopScreen.click(main, "Spielzeug & Spiele");
    texts = ShopScreen.waitFor(main, "Babyspielzeug");
    assertTrue("sub-menu shown: " + texts, ShopScreen.shows(texts, "Babyspielzeug"));
    ShopScreen.click(main, "Babyspielzeug");
    // A web page has no text to wait for, so the test idles a fixed 500 ms before checking the top
    // fragment.
    ShopScreen.idleFor(500);
    assertTrue(main.getTopFragment() instanceof SimpleWebViewFragment);

    // The first Back leaves the web page for the sub-menu; the second returns to the menu.
    main.onBackPressed();
    ShopScreen.waitFor(main, "Babyspielzeug");
    main.onBackPressed();
    texts = ShopScreen.waitFor(main, "Spielzeug & Spiele");
    assertTrue("menu shown again: " + texts, ShopScreen.shows(texts, "Spielzeug & Spiele"));
    ShopScreen.click(main, "Spielzeug & Spiele");
    // The node must open again from the menu, now checked by its all-items entry.
    texts = ShopScreen.waitFor(main, "Alles in Spielzeug & Spiele");
    assertTrue("sub-menu shown again: " + texts, ShopScreen.shows(texts, "Alles in Spielzeug & Spiele"));

    ShopScreen.click(main, "Shop");
    ShopScreen.waitFor(main, "Aktionen");
    ShopScreen.click(main, "Categories");
    // After switching to Shop and back, the tab must show the screen it had on top, not the root
    // menu.
    texts = ShopScreen.waitFor(main, "Alles in Spielzeug & Spiele");
    assertTrue("the tab's top screen after a switch: " + texts, ShopScreen.shows(texts, "Alles in Spielzeug & Spiele"));
  }
}
