package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ralnenix.app.ui.FiltersActivity;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: the filter button of a result list opens its filters; a brand value narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
  @Test
  public void filterButtonOpensTheFiltersAndABrandValueNarrowsTheList() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    List<String> texts = SearchTest.search(main, "Puppe");
    ShopScreen.click(main, "Refine");
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(FiltersActivity.class.getName(), next.getComponent().getClassName());
    FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, next).setup().get();
    texts = ShopScreen.waitFor(filters, "Marke");
    assertTrue("filters shown: " + texts, ShopScreen.shows(texts, "Marke"));
    ShopScreen.click(filters, "Marke");
    texts = ShopScreen.waitFor(filters, "Holzfreunde");
    assertTrue("brand values shown: " + texts, ShopScreen.shows(texts, "Holzfreunde"));
    ShopScreen.click(filters, "Holzfreunde");
    texts = ShopScreen.waitFor(filters, "Show 1 products");
    assertTrue("count narrowed: " + texts, ShopScreen.shows(texts, "Show 1 products"));
    ShopScreen.click(filters, "Show 1 products");
    for (int i = 0; i < 300 && ShopScreen.shows(ShopScreen.texts(main), "Puppe Lina mit Zubehör, 36 cm"); i++) {
      ShopScreen.idleFor(50);
    }
    texts = ShopScreen.waitFor(main, "Puppenwagen Holz");
    assertTrue("filtered list shown: " + texts, ShopScreen.shows(texts, "Puppenwagen Holz"));
    assertFalse("other brand left out: " + texts, ShopScreen.shows(texts, "Puppe Lina mit Zubehör, 36 cm"));
  }
}
