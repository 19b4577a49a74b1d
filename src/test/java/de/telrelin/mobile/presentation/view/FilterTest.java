/*
 * Searches from the shop tab and opens FiltersActivity through the result list's Refine button. A
 * brand value or a price range must then narrow that list. The price test also opens another list
 * from the Categories tab, which must show no filter. It then returns to the first list, whose
 * button now counts one filter and whose filters keep the range. filtersOf sets main, which refine
 * and narrowedTo then use, so filtersOf must run first in each test.
 */
package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.ralnenix.app.ResourceIds;
import com.ralnenix.app.ui.FiltersActivity;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the filter button of a result list opens its filters; a brand value or a price range narrows the list,
 * and only that list.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
  /**
   * Set by filtersOf; refine and narrowedTo read it, so they may only run after it.
   */
  private MainActivity main;

  @Test
  public void filterButtonOpensTheFiltersAndABrandValueNarrowsTheList() throws Exception {
    FiltersActivity filters = filtersOf("Puppe");
    List<String> texts = ShopScreen.waitFor(filters, "Marke");
    assertTrue("filters shown: " + texts, ShopScreen.shows(texts, "Marke"));
    ShopScreen.click(filters, "Marke");
    texts = ShopScreen.waitFor(filters, "Holzfreunde");
    assertTrue("brand values shown: " + texts, ShopScreen.shows(texts, "Holzfreunde"));
    ShopScreen.click(filters, "Holzfreunde");
    // The count label follows the chosen value before the filters are applied to the list.
    texts = ShopScreen.waitFor(filters, "Show 1 products");
    assertTrue("count narrowed: " + texts, ShopScreen.shows(texts, "Show 1 products"));
    ShopScreen.click(filters, "Show 1 products");
    narrowedTo("Puppenwagen Holz", "Puppe Lina mit Zubehör, 36 cm");
  }

  @Test
  public void priceRangeNarrowsTheListAndOnlyThatList() throws Exception {
    FiltersActivity filters = filtersOf("Puppe");
    ShopScreen.waitFor(filters, "Marke");
    // The entries are a RecyclerView, which only builds views for rows near the screen, so the
    // last row must be scrolled in before its text can be found.
    RecyclerView entries = filters.findViewById(ResourceIds.filterContainer);
    entries.scrollToPosition(entries.getAdapter().getItemCount() - 1); // the price entry comes last
    ShopScreen.waitFor(filters, "Price");
    ShopScreen.click(filters, "Price");
    // The full range of the search results before any drag.
    List<String> texts = ShopScreen.waitFor(filters, "29 € – 80 €");
    assertTrue("price range shown: " + texts, ShopScreen.shows(texts, "29 € – 80 €"));
    View bar = filters.findViewById(ResourceIds.rangeSeekbar); // the upper end dragged to the middle
    // The down event at the right edge grabs the upper thumb, and the up event at half the width
    // drops it there, so the upper bound moves from 80 € to 55 €.
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 0, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 0, 0));
    texts = ShopScreen.waitFor(filters, "Show 1 products");
    // The range label must show the new upper bound.
    assertTrue("count narrowed: " + texts, ShopScreen.shows(texts, "29 € – 55 €"));
    ShopScreen.click(filters, "Show 1 products");
    narrowedTo("Puppe Lina mit Zubehör, 36 cm", "Puppenwagen Holz");

    main.bottomBar.getTabAtPosition(1).performClick(); // the next list, from the menu: all its products
    ShopScreen.waitFor(main, "Spielzeug & Spiele");
    ShopScreen.click(main, "Spielzeug & Spiele");
    ShopScreen.waitFor(main, "Alles in Spielzeug & Spiele");
    ShopScreen.click(main, "Alles in Spielzeug & Spiele");
    texts = ShopScreen.waitFor(main, "Puzzle Waldtiere, 100 Teile");
    assertTrue("next list unfiltered: " + texts, ShopScreen.shows(texts, "Puzzle Waldtiere, 100 Teile"));
    // Refine (1) would mean one counted filter; a plain Refine shows the range stayed with the
    // first list alone.
    assertTrue("no filter counted: " + texts, ShopScreen.shows(texts, "Refine") && !ShopScreen.shows(texts, "Refine (1)"));

    main.bottomBar.getTabAtPosition(0).performClick(); // the first list, still open, keeps its range
    ShopScreen.waitFor(main, "Puppe Lina mit Zubehör, 36 cm");
    // The first list's button now reads Refine (1), one active filter.
    filters = refine("Refine (1)");
    ShopScreen.waitFor(filters, "Marke");
    entries = filters.findViewById(ResourceIds.filterContainer);
    entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
    // A kept range is labelled without spaces and with a hyphen, unlike the label shown while
    // dragging.
    texts = ShopScreen.waitFor(filters, "29€ - 55€");
    assertTrue("first list's range kept: " + texts, ShopScreen.shows(texts, "29€ - 55€"));
  }

  /**
   * From the launcher: searches the term from the shop tab (so that the result list stays open there while
   * the menu tab is used) and opens the filters of the result list.
   */
  private FiltersActivity filtersOf(String term) throws Exception {
    // A fresh launch per test; after the search bar click the field needs a moment before it can
    // be found.
    main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    main.findViewById(ResourceIds.search_bar).performClick();
    ShopScreen.idleFor(500);
    EditText field = main.findViewById(R.id.searchView);
    field.setText(term);
    // IME_ACTION_GO submits the term as the keyboard's Go key would.
    field.onEditorAction(EditorInfo.IME_ACTION_GO);
    ShopScreen.waitFor(main, "Refine");
    return refine("Refine");
  }

  /** Clicks the list's refine button and opens the filters it starts. */
  private FiltersActivity refine(String label) {
    ShopScreen.click(main, label);
    // Fails unless the click started FiltersActivity; the captured intent is then used to build
    // that activity.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(FiltersActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(FiltersActivity.class, next).setup().get();
  }

  /** Waits until the result list drops the product left out, then checks it shows the one kept. */
  private void narrowedTo(String kept, String leftOut) throws InterruptedException {
    // Polls up to 300 × 50 ms for leftOut to vanish; waitFor then requires kept to be shown.
    for (int i = 0; i < 300 && ShopScreen.shows(ShopScreen.texts(main), leftOut); i++) {
      ShopScreen.idleFor(50);
    }
    List<String> texts = ShopScreen.waitFor(main, kept);
    assertTrue("filtered list shown: " + texts, ShopScreen.shows(texts, kept));
    assertFalse("others left out: " + texts, ShopScreen.shows(texts, leftOut));
  }
}
