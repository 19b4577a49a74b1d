/*
 * Robolectric tests drive the shop's search through MainActivity and the ShopScreen helpers.
 * searchField opens the Categories tab, taps its search bar and returns the search EditText.
 * search builds on it, typing a term and submitting it with the keyboard's GO action. The tests
 * check the strings that ShopScreen.waitFor returns, using ShopScreen.shows, and check which
 * fragment is on top. WishlistTest reuses search to reach a result list.
 */
package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.R;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the search screen suggests terms as the user types and submitting opens the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  /** Searches the term from the Categories tab and waits for the result list. */
  static List<String> search(MainActivity main, String term) throws InterruptedException {
    // Goes through searchField every time, so the Categories tab is opened again even if the
    // search is already on screen.
    EditText field = searchField(main);
    field.setText(term);
    // GO is handled like the keyboard's submit key; the list returned below comes from the first
    // screen showing "Refine", which callers take as the results.
    field.onEditorAction(EditorInfo.IME_ACTION_GO);
    return ShopScreen.waitFor(main, "Refine");
  }

  /** Opens the search screen from the Categories tab; returns its field. */
  static EditText searchField(MainActivity main) throws InterruptedException {
    ShopScreen.click(main, "Categories");
    // Waited for before searchContainer is looked up, since findViewById returns null for a view
    // not yet in the hierarchy and the click would then throw.
    ShopScreen.waitFor(main, "Spielzeug & Spiele");
    main.findViewById(R.id.searchContainer).performClick();
    ShopScreen.waitFor(main, "nothing");
    return main.findViewById(R.id.searchView);
  }

  @Test
  public void typedTermShowsSuggestionsAndSubmitOpensTheResults() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    EditText field = searchField(main);
    field.setText("Puppe");
    // suggestions are asked for 500 ms after the last keystroke (on the looper's clock)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    List<String> texts = ShopScreen.waitFor(main, "Puppenwagen Holz");
    assertTrue("suggestion shown: " + texts, ShopScreen.shows(texts, "Puppenwagen Holz"));
    // Typed text brings suggestions, and the history header must not sit above them.
    assertFalse("no history header over suggestions: " + texts, ShopScreen.shows(texts, "Recent searches"));
    field.onEditorAction(EditorInfo.IME_ACTION_GO);
    // Polls at most 300 times, idling the looper and sleeping 50 ms each time, about 15 seconds;
    // running out does not fail here, the assertion below does.
    for (int i = 0; i < 300 && !(main.getTopFragment() instanceof ProductOverviewFragment); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    texts = ShopScreen.waitFor(main, "Puppe Lina mit Zubehör, 36 cm");
    assertTrue("result list opened: " + main.getTopFragment(), main.getTopFragment() instanceof ProductOverviewFragment);
    assertTrue("results shown: " + texts, ShopScreen.shows(texts, "Puppe Lina mit Zubehör, 36 cm"));
  }

  /** J5: a suggested title with spaces (sent as %20) opens the native result list of that title. */
  @Test
  public void suggestionWithSpacesOpensTheResultList() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    searchField(main).setText("Kugel");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    ShopScreen.waitFor(main, "Kugelbahn Holz Classic");
    ShopScreen.click(main, "Kugelbahn Holz Classic");
    // The heading quotes the whole title, so the spaces inside it arrived intact.
    List<String> texts = ShopScreen.waitFor(main, "Suchergebnisse für \"Kugelbahn Holz Classic\"");
    assertTrue("result list opened: " + main.getTopFragment(), main.getTopFragment() instanceof ProductOverviewFragment);
    assertTrue("results shown: " + texts, ShopScreen.shows(texts, "Suchergebnisse für \"Kugelbahn Holz Classic\""));
  }

  /** J5: the Categories tab shows a search bar with the search hint above its tabs; tapping it opens the search. */
  @Test
  public void searchBarAboveTheCategoryTabsOpensTheSearch() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.click(main, "Categories");
    ShopScreen.waitFor(main, "Spielzeug & Spiele");
    View searchBar = main.findViewById(R.id.searchContainer);
    // Takes the container's first child as the TextView holding the hint; any other view there
    // throws ClassCastException.
    TextView hint = (TextView) ((ViewGroup) searchBar).getChildAt(0);
    assertTrue("search bar shown", hint.isShown());
    assertEquals("Search", hint.getHint().toString());
    int[] bar = new int[2];
    int[] pages = new int[2];
    searchBar.getLocationOnScreen(bar);
    main.findViewById(R.id.viewPager).getLocationOnScreen(pages); // the tab bar over them shows for two menus or more
    // Index 1 of getLocationOnScreen is y: a bar at y 100 that is 48 high ends at 148, so the
    // pages must start at 148 or lower.
    assertTrue("above the tabs", bar[1] + searchBar.getHeight() <= pages[1]);
    searchBar.performClick();
    // Same bounded wait as above, up to 300 steps of ShopScreen.idleFor(50), ending early once the
    // search fragment is on top.
    for (int i = 0; i < 300 && !(main.getTopFragment() instanceof SearchPersonalAreaFragment); i++) {
      ShopScreen.idleFor(50);
    }
    assertTrue("search field shown", main.findViewById(R.id.searchView).isShown());
  }
}
