package de.telrelin.mobile.presentation.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ralnenix.app.ResourceIds;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.R;
import java.io.InputStream;
import java.net.URL;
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
    ShopScreen.idleFor(1000); // the page ignores taps in its first second
    main.findViewById(R.id.shareLayout).performClick();
    String shared = shadowOf(main).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue("one slash before p/: " + shared, shared.matches(".* https://[^/ ]+/p/\\w+"));
  }

  /** J9: a product with more than four in stock says that it is in stock. */
  @Test
  public void plentyInStockShowsTheAvailability() throws Exception {
    MainActivity main = openDetail("Ferngesteuertes Auto Blitz");
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    TextView status = main.findViewById(R.id.txtProductAvailabilityStatus);
    assertEquals("In stock", status.getText().toString().trim());
  }

  /**
   * J9: from the detail page, the pictures zoomed, and the answers and the reviews with their dates;
   * Back from each returns to the product.
   */
  @Test
  public void zoomQuestionsAndReviewsOpenFromTheDetailPage() throws Exception {
    MainActivity main = openDetail("Ferngesteuertes Auto Blitz");
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    ((ViewPager) main.findViewById(R.id.imgSlider)).getChildAt(0).performClick();
    ShopScreen.idleFor(500);
    assertTrue("zoom shown: " + main.getTopFragment(), main.getTopFragment() instanceof PictureZoomFragment);
    ViewPager zoom = (ViewPager) ((ViewGroup) main.getTopFragment().getView()).getChildAt(0);
    assertEquals("the product's two pictures", 2, zoom.getAdapter().getCount());
    main.onBackPressed();
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    main.findViewById(R.id.txtQuestionsAnswers).performClick();
    List<String> texts = ShopScreen.waitFor(main, "Kundenservice | 14. November 2023");
    assertTrue("answer dated: " + texts, ShopScreen.shows(texts, "Kundenservice | 14. November 2023"));
    main.onBackPressed();
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    main.findViewById(R.id.ratingHolder).performClick();
    texts = ShopScreen.waitFor(main, "by Gerd on 03.05.2024");
    assertTrue("review dated: " + texts, ShopScreen.shows(texts, "by Gerd on 03.05.2024"));
    main.onBackPressed();
    ShopScreen.idleFor(500);
    assertTrue("back on the product: " + main.getTopFragment(), main.getTopFragment() instanceof ProductDetailFragment);
  }

  /** J9: the answers screen of a product whose answers id is empty opens, with no answers. */
  @Test
  public void answersWithAnEmptyIdOpen() throws Exception {
    MainActivity main = openDetail("Ferngesteuertes Auto Blitz");
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    main.getNavigationController().openBrand(main, "Fragen", "");
    ShopScreen.idleFor(500);
    assertTrue("answers shown: " + main.getTopFragment(), main.getTopFragment() instanceof QuestionsFragment);
  }

  /**
   * J9: a product's video and media files (the downloads row opens the media screen, a file opens
   * in a viewer), the others-bought and bundle carousels, and the words of the tappable rows.
   */
  @Test
  public void mediaFilesCarouselsAndRowWordsShowOnTheDetailPage() throws Exception {
    MainActivity main = openDetail("Holzeisenbahn Starter-Set");
    List<String> texts = ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    for (String word : new String[] {"Data sheets and downloads", "Shipping and delivery", "Questions and answers",
        "Product details", "Customers also bought"}) {
      assertTrue(word + " in " + texts, ShopScreen.shows(texts, word));
    }
    assertTrue(ShopScreen.find(main.findViewById(R.id.other_clients_products_pager), "Stapelturm Regenbogen") != null);
    assertTrue(ShopScreen.find(main.findViewById(R.id.productBundle), "Kugelbahn Holz Classic") != null);
    ((RecyclerView) main.findViewById(R.id.productVideosPager)).getChildAt(0).performClick();
    assertTrue(opened(main).getData().toString().endsWith("/media/content/10000302/rundfahrt.y4m"));
    ShopScreen.click(main, "Data sheets and downloads");
    texts = ShopScreen.waitFor(main, "Document 1");
    assertTrue("media screen: " + texts, main.getTopFragment() instanceof ProductMediaFragment && ShopScreen.shows(texts, "Document 1"));
    ShopScreen.click(main, "Document 1");
    Intent file = opened(main);
    assertEquals("application/pdf", file.getType());
    assertTrue(file.getData().toString().endsWith("/media/content/10000302/aufbauanleitung.pdf"));
    try (InputStream in = new URL(file.getData().toString()).openStream()) {
      assertEquals("the file at the app's URL is a PDF", "%PDF", new String(in.readNBytes(4), US_ASCII));
    }
  }

  /** J9: Back from a product opened under "Customers also bought" returns to the first product. */
  @Test
  public void backFromAnOthersBoughtProductReturnsToTheFirst() throws Exception {
    MainActivity main = openDetail("Holzeisenbahn Starter-Set");
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    Fragment first = main.getTopFragment();
    ShopScreen.click(main, "Stapelturm Regenbogen");
    ShopScreen.waitFor(main, "19 points");
    assertNotSame("others-bought product opened", first, main.getTopFragment());
    main.onBackPressed();
    shadowOf(getMainLooper()).idle();
    assertSame("back on the first product", first, main.getTopFragment());
  }

  /**
   * J9: two bundle products checked show their total and go into the basket with its button; with
   * none checked the button is off and the product's own button still adds.
   */
  @Test
  public void checkedBundleProductsGoIntoTheBasket() throws Exception {
    MainActivity main = openDetail("Holzeisenbahn Starter-Set");
    ShopScreen.waitFor(main, "Lieferzeit 2-4 Werktage");
    TextView badge = (TextView) ((ViewGroup) main.bottomBar.getTabAtPosition(3)).getChildAt(1);
    String after = String.valueOf((badge.getText().length() == 0 ? 0 : Integer.parseInt(badge.getText().toString())) + 2);
    ViewGroup bundle = main.findViewById(R.id.productBundle);
    ViewGroup list = (ViewGroup) bundle.getChildAt(0);
    for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(ResourceIds.productChecked).performClick();
    assertTrue(ShopScreen.shows(ShopScreen.texts(main), "2/2  94,98 €"));
    ShopScreen.find(bundle, "Add to basket").performClick();
    assertTrue("both added, by the stand-in's answer", ShopScreen.shows(ShopScreen.waitFor(main, "2/2 \u2192 2"), "2/2 \u2192 2"));
    ShopScreen.waitFor(main, after);
    assertEquals("badge up by two", after, badge.getText().toString());
    for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(ResourceIds.productChecked).performClick();
    assertFalse("bundle button off", ShopScreen.find(bundle, "Add to basket").isEnabled());
    main.findViewById(R.id.addToBasketButton).performClick();
    String third = String.valueOf(Integer.parseInt(after) + 1);
    ShopScreen.waitFor(main, third);
    assertEquals("the product's own button still adds", third, badge.getText().toString());
  }

  /** What the app opened in a viewer, through the chooser. */
  static Intent opened(MainActivity main) {
    Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    return view;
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
