package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertTrue;

import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: a product picked in the product list opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
  @Test
  public void productInTheListOpensItsDetailPage() throws Exception {
    MainActivity main = openDetail("Magnet-Bausteine, 60 Teile");
    List<String> texts = ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    assertTrue("detail page shown: " + texts, main.getTopFragment() instanceof ProductDetailFragment);
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Lieferzeit 2-4 Werktage"));
    assertTrue(ShopScreen.shows(texts, "Magnet-Bausteine, 60 Teile"));
    assertTrue(ShopScreen.shows(texts, "44,99 €"));
  }

  /**
   * A guest with a shop session starts the app, accepts the cookies, opens the toy sale teaser
   * and picks the product of that title in the list.
   */
  static MainActivity openDetail(String title) throws Exception {
    ProductListTest.guestSession();
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.waitFor(main, "Aktionen");
    ProductListTest.firstClickable(main.findViewById(R.id.teaser_slider)).performClick();
    ShopScreen.waitFor(main, title);
    ShopScreen.click(main, title);
    ShopScreen.waitFor(main, "Add to basket");
    return main;
  }
}
