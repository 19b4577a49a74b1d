package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertTrue;

import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the Categories tab shows the menu of the bundled asset; a node opens its sub-menu. */
@RunWith(RobolectricTestRunner.class)
public class CategoryMenuTest {
  @Test
  public void categoriesTabShowsTheMenuAndOpensASubMenu() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.click(main, "Categories");
    List<String> texts = ShopScreen.waitFor(main, "Spielzeug & Spiele");
    assertTrue("menu shown: " + texts, ShopScreen.shows(texts, "Spielzeug & Spiele"));
    ShopScreen.click(main, "Spielzeug & Spiele");
    texts = ShopScreen.waitFor(main, "Babyspielzeug");
    assertTrue("sub-menu shown: " + texts, ShopScreen.shows(texts, "Babyspielzeug"));
  }
}
