/*
 * Opens the Spielzeug & Spiele list from the Categories tab and presses the list's categories
 * button, which must start CategoriesActivity. Robolectric only records the start, so the test
 * builds the activity itself from the captured intent. Picking the Puzzles sub-category and
 * pressing its show button must then narrow the list in MainActivity.
 */
package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ralnenix.app.ui.CategoriesActivity;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8: the categories button of a product list opens its category tree; a sub-category narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRefineTest {
  @Test
  public void categoriesButtonOpensTheTreeAndASubCategoryNarrowsTheList() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.click(main, "Categories");
    ShopScreen.waitFor(main, "Spielzeug & Spiele");
    ShopScreen.click(main, "Spielzeug & Spiele");
    ShopScreen.waitFor(main, "Alles in Spielzeug & Spiele");
    ShopScreen.click(main, "Alles in Spielzeug & Spiele");
    List<String> texts = ShopScreen.waitFor(main, "Puzzle Waldtiere, 100 Teile");
    assertTrue("product list shown: " + texts, ShopScreen.shows(texts, "Puzzle Waldtiere, 100 Teile"));
    ShopScreen.click(main, "Categories"); // the list's categories button, above the tab bar
    // Robolectric records started activities instead of running them; getNextStartedActivity hands
    // back the one just started.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(CategoriesActivity.class.getName(), next.getComponent().getClassName());
    // setup() moves the activity through create, start and resume, so its views exist before texts
    // are read.
    CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, next).setup().get();
    texts = ShopScreen.waitFor(categories, "Puzzles (2)");
    assertTrue("sub-categories shown: " + texts, ShopScreen.shows(texts, "Puzzles (2)"));
    ShopScreen.click(categories, "Puzzles (2)");
    // The show button's count follows the pick: the sub-category holds two products.
    texts = ShopScreen.waitFor(categories, "Show 2 products");
    assertTrue("count narrowed: " + texts, ShopScreen.shows(texts, "Show 2 products"));
    ShopScreen.click(categories, "Show 2 products");
    // Waits up to 300 × 50 ms, 15 seconds, for the unfiltered product to leave the screen, since
    // the old list can still be shown just after the click.
    for (int i = 0; i < 300 && ShopScreen.shows(ShopScreen.texts(main), "Puppenwagen Holz"); i++) {
      ShopScreen.idleFor(50);
    }
    texts = ShopScreen.waitFor(main, "Puzzle Waldtiere, 100 Teile");
    // A puzzle must be in the narrowed list, while Puppenwagen Holz must be gone.
    assertTrue("narrowed list shown: " + texts, ShopScreen.shows(texts, "Bodenpuzzle Zahlen, 24 Teile"));
    assertFalse("other categories left out: " + texts, ShopScreen.shows(texts, "Puppenwagen Holz"));
  }
}
