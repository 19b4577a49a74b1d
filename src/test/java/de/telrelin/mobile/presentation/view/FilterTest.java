package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ralnenix.app.ui.FiltersActivity;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: the filter button of a result list opens its filters; a filter opens its values. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
  @BeforeClass
  public static void backend() throws Exception {
    ShopScreen.backend();
  }

  @Test
  public void filterButtonOpensTheFiltersAndABrandFilterItsValues() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    CategoryMenuTest.click(main, "Accept all");
    List<String> texts = SearchTest.search(main, "Puppe");
    CategoryMenuTest.click(main, "Refine");
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(FiltersActivity.class.getName(), next.getComponent().getClassName());
    FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, next).setup().get();
    texts = ShopScreen.waitFor(filters, "Marke");
    assertTrue("filters shown: " + texts, ShopScreen.shows(texts, "Marke"));
    CategoryMenuTest.click(filters, "Marke");
    texts = ShopScreen.waitFor(filters, "Holzfreunde");
    assertTrue("brand values shown: " + texts, ShopScreen.shows(texts, "Holzfreunde"));
  }
}
