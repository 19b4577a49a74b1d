/*
 * Robolectric tests walk the wishlist flows through MainActivity, from putting a product on a new
 * list to sharing, renaming, rotating, removing and ordering from a list. The static helpers at
 * the end chain into each other: openPicker taps the heart until the picker fragment exists,
 * addToNewList uses it with nameInDialog to create a list and returns the toast text, and tile,
 * addInSheet, find, findIn and texts locate views by text, tag or type. Nearly every wait is a
 * bounded loop that idles the main looper and sleeps, so a screen that never comes surfaces as a
 * null or a failed assertion rather than a hang. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so each step expects the dialog it needs to be the newest one.
 */
package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import com.ralnenix.app.ui.DeeplinkTest;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.presentation.model.WishListItem;
import de.telrelin.mobile.presentation.presenter.PopViewModel;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10-J12: wishlists. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
  /** J10: the heart on a product detail page puts the product on a new wishlist. */
  @Test
  public void heartOnTheDetailPageAddsTheProductToANewList() throws Exception {
    MainActivity main = ProductDetailTest.openDetail("Magnet-Bausteine, 60 Teile");
    // addToNewList returns the toast's text, so the exact confirmation naming the new list is
    // checked.
    assertEquals("Added to Geburtstag", addToNewList(main, "Geburtstag"));
  }

  /** J10: the picker's create row shows its icon and word; tapping it opens the new-list dialog. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void createRowOfThePickerShowsItsIconAndWordAndOpensTheNewListDialog() throws Exception {
    MainActivity main = ProductDetailTest.openDetail("Magnet-Bausteine, 60 Teile");
    DialogFragment picker = openPicker(main);
    View row = ShopScreen.find(picker.getDialog().getWindow().getDecorView(), "Create a new list");
    // Climbs from the label to its first clickable ancestor, the row that takes the tap; reaching
    // the root without one throws NullPointerException.
    while (!row.isClickable()) {
      row = (View) row.getParent();
    }
    android.widget.ImageView icon = row.findViewById(R.id.giftlist_bottom_sheet_create_new_icon);
    // createBitmap throws IllegalArgumentException if the icon has zero width or height, so an
    // icon that was never laid out fails here; the NATIVE graphics mode above makes draw() put
    // real pixels into the bitmap.
    Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
    drawn.eraseColor(Color.WHITE); // the sheet
    icon.draw(new Canvas(drawn));
    int[] pixels = new int[icon.getWidth() * icon.getHeight()];
    drawn.getPixels(pixels, 0, icon.getWidth(), 0, 0, icon.getWidth(), icon.getHeight());
    // Any pixel that is not the white background shows that the icon drew something.
    assertTrue("icon drawn on the white sheet shows", icon.isShown() && IntStream.of(pixels).anyMatch(p -> p != Color.WHITE));
    row.performClick();
    idle();
    assertTrue("new-list dialog", ShopScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "New wishlist") != null);
  }

  /**
   * J12: a list with a product is shared as a link; on another phone the link, the app's first start
   * there, opens the shared list, where a product is marked bought.
   */
  @Test
  public void sharedListLinkOpensTheSharedList() throws Exception {
    MainActivity main = ProductDetailTest.openDetail("Magnet-Bausteine, 60 Teile");
    addToNewList(main, "Taufe");
    ShopScreen.click(main, "Wishlist");
    // List rows show the name with the product count in brackets.
    ShopScreen.waitFor(main, "Taufe (1)");
    ShopScreen.click(main, "Taufe (1)");
    ShopScreen.waitFor(main, "Magnet-Bausteine, 60 Teile");
    main.findViewById(R.id.share_wishlist_button_container).performClick();
    Intent chooser = null;
    // Polls up to 100 times, 50 ms apart, for the activity the share button starts; if none
    // starts, chooser stays null and the next line throws.
    for (int i = 0; i < 100 && chooser == null; i++) {
      idle();
      Thread.sleep(50);
      chooser = shadowOf(main).getNextStartedActivity();
    }
    // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Takes the first https URL in the shared text, up to the next whitespace.
    Matcher link = Pattern.compile("https://\\S+").matcher(send.getStringExtra(Intent.EXTRA_TEXT));
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), link.find());
    assertTrue(link.group(), link.group().startsWith("https://www.kidstore.example/wishlist/share/"));
    main.onBackPressed(); // the owner's shared list, opened again, has the bought switch
    ShopScreen.waitFor(main, "Taufe (1)");
    ShopScreen.click(main, "Taufe (1)");
    List<String> texts = ShopScreen.waitFor(main, "Show bought products");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Show bought products"));

    ShopScreen.otherPhone();
    // The link matched above is opened in a new MainActivity after ShopScreen.otherPhone().
    MainActivity opened = ShopScreen.open(DeeplinkTest.link(link.group()));
    texts = ShopScreen.waitFor(opened, "Magnet-Bausteine, 60 Teile");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Taufe") && ShopScreen.shows(texts, "Magnet-Bausteine, 60 Teile"));
    assertTrue(opened.getTopFragment() instanceof GiftListFragment);
    ShopScreen.click(opened, "Mark as bought");
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    texts = ShopScreen.waitFor(opened, "Bought");
    // After confirming, the product shows as bought and its mark button is gone.
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Bought") && !ShopScreen.shows(texts, "Mark as bought"));
  }

  /** J11: a guest makes a list in the wishlist tab, opens it and renames it. */
  @Test
  public void newListInTheWishlistTabIsOpenedAndRenamed() throws Exception {
    ProductListTest.guestSession();
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.click(main, "Wishlist");
    idle();
    // Opens the name dialog that nameInDialog then fills.
    main.findViewById(R.id.add_new_wishlist).performClick();
    nameInDialog("Ostern");
    ShopScreen.waitFor(main, "Ostern (0)");
    ShopScreen.click(main, "Ostern (0)");
    ShopScreen.waitFor(main, "Ostern");
    assertTrue(main.getTopFragment() instanceof GiftListFragment);
    ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar_with_title)).getMenu().performIdentifierAction(R.id.action_giftlist, 0);
    idle();
    DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("edit_gitlist");
    // The sheet's view is kept so both Delete list and, once the delete dialog is cancelled, Edit
    // list are found in it.
    View sheetView = sheet.getDialog().getWindow().getDecorView();
    ShopScreen.find(sheetView, "Delete list").performClick();
    idle();
    Dialog delete = ShadowDialog.getLatestDialog();
    assertTrue("delete dialog", ShopScreen.find(delete.getWindow().getDecorView(), "Do you really want to delete this list?") != null);
    // Cancelled rather than confirmed, so the list survives to be renamed.
    delete.cancel();
    ShopScreen.find(sheetView, "Edit list").performClick();
    nameInDialog("Weihnachten");
    main.onBackPressed();
    List<String> texts = ShopScreen.waitFor(main, "Weihnachten (0)");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Weihnachten (0)"));
    // The old name must be gone, which shows the list was renamed and not added anew.
    assertTrue(texts.toString(), !ShopScreen.shows(texts, "Ostern (0)"));
  }

  /** J11: turning the device while a list's edit sheet is open keeps the list and closes the sheet. */
  @Test
  public void turningTheDeviceWithTheEditSheetOpenKeepsTheList() throws Exception {
    ProductListTest.guestSession();
    String domain = Shop.getValue().getDomain(); // a guest of its own: lists of no other test
    // The MS_USER value differs per test (ms_user-turn here, ms_user-sizes below) and is set on
    // the shop domain before launch, so the app starts with it.
    CookieManager.getInstance().setCookie("https://" + domain, "MS_USER=ms_user-turn; domain=" + domain);
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.click(main, "Wishlist");
    idle();
    main.findViewById(R.id.add_new_wishlist).performClick();
    nameInDialog("Pfingsten");
    ShopScreen.waitFor(main, "Pfingsten (0)");
    ShopScreen.click(main, "Pfingsten (0)");
    ShopScreen.waitFor(main, "Pfingsten");
    ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar_with_title)).getMenu().performIdentifierAction(R.id.action_giftlist, 0);
    idle();
    // turn returns the activity after the rotation, so main is replaced and the checks below read
    // the new one.
    main = ShopScreen.turn();
    idle();
    assertTrue("list still shown: " + main.getTopFragment(), main.getTopFragment() instanceof GiftListFragment);
    // findFragmentByTag returns null once no fragment with that tag is left in the manager.
    assertNull("sheet without its actions closed", main.getSupportFragmentManager().findFragmentByTag("edit_gitlist"));
  }

  /** J11: the heart on a product of an opened list takes it off the list. */
  @Test
  public void heartInAnOpenedListRemovesTheProduct() throws Exception {
    MainActivity main = ProductDetailTest.openDetail("Magnet-Bausteine, 60 Teile");
    addToNewList(main, "Nikolaus");
    ShopScreen.click(main, "Wishlist");
    ShopScreen.waitFor(main, "Nikolaus (1)");
    ShopScreen.click(main, "Nikolaus (1)");
    ShopScreen.waitFor(main, "Magnet-Bausteine, 60 Teile");
    View item = ShopScreen.find(main.getWindow().getDecorView(), "Magnet-Bausteine, 60 Teile");
    // Climbs to the first ancestor holding an add_to_wishlist view, which is the product's tile;
    // tile() below does the same.
    while (item.findViewById(R.id.add_to_wishlist) == null) {
      item = (View) item.getParent();
    }
    item.findViewById(R.id.add_to_wishlist).performClick();
    List<String> texts = ShopScreen.texts(main);
    // Polls up to 200 times, 50 ms apart, until the title is no longer among the screen's texts.
    for (int i = 0; i < 200 && ShopScreen.shows(texts, "Magnet-Bausteine, 60 Teile"); i++) {
      idle();
      Thread.sleep(50);
      texts = ShopScreen.texts(main);
    }
    assertTrue(texts.toString(), !ShopScreen.shows(texts, "Magnet-Bausteine, 60 Teile"));
    main.onBackPressed();
    // Back on the overview, the list's count has dropped to 0.
    texts = ShopScreen.waitFor(main, "Nikolaus (0)");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Nikolaus (0)"));
  }

  /** J11: a product with sizes, put on a list from a result list, goes into the basket in the size picked on its tile, at once after a try with no size. */
  @Test
  public void sizePickedOnAListTileGoesIntoTheBasket() throws Exception {
    ProductListTest.guestSession();
    String domain = Shop.getValue().getDomain(); // a guest of its own: lists and basket of no other test
    CookieManager.getInstance().setCookie("https://" + domain, "MS_USER=ms_user-sizes; domain=" + domain);
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    SearchTest.search(main, "Body");
    ShopScreen.waitFor(main, "Baby-Body Langarm, 2er-Pack");
    tile(main, "Baby-Body Langarm, 2er-Pack").findViewById(R.id.add_to_wishlist).performClick();
    main.getSupportFragmentManager().executePendingTransactions(); // the picker is added, not yet drawn,
    // The PopViewModel is fetched with the top fragment as owner, which must be a
    // ProductOverviewFragment; the cast of its state to MutableLiveData is unchecked.
    MutableLiveData<List<WishListItem>> lists = (MutableLiveData<List<WishListItem>>) new ViewModelProvider(
        (ProductOverviewFragment) main.getTopFragment()).get(PopViewModel.class).getWishListItemsState();
    // Setting the LiveData to its own value notifies its observers again, so the picker added
    // above receives the lists it missed.
    lists.setValue(lists.getValue()); // when the lists arrive again
    idle();
    // The picker on a result list uses the tag pop_giftlist_picker, not the detail page's
    // giftlist_picker.
    DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("pop_giftlist_picker");
    picker.getDialog().findViewById(R.id.gitflist_bottom_sheet_create_new_button).performClick();
    nameInDialog("Geburt");
    ShopScreen.click(main, "Wishlist");
    ShopScreen.waitFor(main, "Geburt (1)");
    ShopScreen.click(main, "Geburt (1)");
    List<String> texts = ShopScreen.waitFor(main, "Size");
    assertTrue("size choice on the tile: " + texts, ShopScreen.shows(texts, "Size"));
    View tile = tile(main, "Baby-Body Langarm, 2er-Pack");
    tile.findViewById(R.id.product_add_to_basket).performClick(); // first with no size chosen
    addInSheet(main);
    String toast = null;
    // Polls up to 100 times for the expected toast; texts reads the first TextView of the toast's
    // view.
    for (int i = 0; i < 100 && !"This product is no longer available".equals(toast); i++) {
      ShopScreen.idleFor(50);
      toast = ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView());
    }
    assertEquals("This product is no longer available", toast);
    View basket = tile.findViewById(R.id.product_add_to_basket);
    assertTrue("disabled after the mistake", !basket.isEnabled());
    ((Spinner) tile.findViewById(R.id.size_spinner)).setSelection(1); // 56
    for (int i = 0; i < 100 && !basket.isEnabled(); i++) {
      ShopScreen.idleFor(50);
    }
    assertTrue("the size chosen enables the basket button at once", basket.isEnabled());
    basket.performClick();
    addInSheet(main);
    // Tab 3 of the bottom bar is taken as the basket, and a "1" inside it is its badge.
    View basketTab = main.bottomBar.getTabAtPosition(3);
    for (int i = 0; i < 100 && ShopScreen.find(basketTab, "1") == null; i++) {
      ShopScreen.idleFor(50);
    }
    assertTrue("basket badge counts it: " + ShopScreen.texts(main), ShopScreen.find(basketTab, "1") != null);
  }

  /** In the product sheet that a tile's basket button opens, "Add to basket". */
  static void addInSheet(MainActivity main) throws InterruptedException {
    DialogFragment sheet = null;
    // Polls up to 100 times, 50 ms apart, for the sheet by its tag; if it never appears, sheet
    // stays null and the next line throws.
    for (int i = 0; i < 100 && sheet == null; i++) {
      idle();
      Thread.sleep(50);
      sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("giftlist_product_detail");
    }
    TextView add = sheet.getDialog().findViewById(R.id.product_detail_bottom_sheet_add_to_basket_button);
    // Checking the label first makes a different sheet fail with a clear message instead of taking
    // a wrong click.
    assertEquals("Add to basket", add.getText().toString());
    add.performClick();
  }

  /** The tile of the product of that title in the list shown. */
  static View tile(MainActivity main, String title) {
    // Searches the whole decor view and then climbs like the loop in
    // heartInAnOpenedListRemovesTheProduct; a view with no such ancestor throws
    // NullPointerException.
    View item = ShopScreen.find(main.getWindow().getDecorView(), title);
    while (item.findViewById(R.id.add_to_wishlist) == null) {
      item = (View) item.getParent();
    }
    return item;
  }

  /** On a detail page: the heart; returns the wishlist picker. */
  static DialogFragment openPicker(MainActivity main) throws Exception {
    DialogFragment picker = null;
    // Each round taps, idles and looks the picker up by tag, then sleeps 100 ms; after 100 rounds
    // the method returns null.
    for (int i = 0; i < 100 && picker == null; i++) { // the heart works once the wishlists are loaded
      main.findViewById(R.id.addToGiftlistLayout).performClick();
      idle();
      picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("giftlist_picker");
      Thread.sleep(100);
    }
    return picker;
  }

  /** On a detail page: the heart, "new list" in the picker, the name; returns the toast shown. */
  static String addToNewList(MainActivity main, String name) throws Exception {
    DialogFragment picker = openPicker(main);
    picker.getDialog().findViewById(R.id.gitflist_bottom_sheet_create_new_button).performClick();
    idle();
    nameInDialog(name);
    String toast = null;
    // Waits up to 200 rounds of 50 ms for a toast and returns its first text, or null if none
    // came.
    for (int i = 0; i < 200 && toast == null; i++) {
      idle();
      Thread.sleep(50);
      if (ShadowToast.getLatestToast() != null) {
        toast = texts(ShadowToast.getLatestToast().getView());
      }
    }
    return toast;
  }

  /** Types the name into the wishlist name dialog on top and confirms it. */
  public static void nameInDialog(String name) {
    // Idles first so the dialog is shown before getLatestDialog is read; it must be an
    // AlertDialog, and the first EditText found depth-first takes the name.
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) find(dialog, EditText.class)).setText(name);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  static void idle() {
    // Runs the main looper's tasks that are due now without moving its clock, which is why delayed
    // work needs idleFor instead.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static View find(Dialog dialog, Class<?> type) {
    return findIn(dialog.getWindow().getDecorView(), type);
  }

  /**
   * Depth-first in child order, checking each view before its children; the first match wins, and
   * null means none was found.
   */
  static View findIn(View view, Class<?> type) {
    if (type.isInstance(view)) {
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View found = findIn(((android.view.ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static String texts(View view) {
    TextView text = (TextView) findIn(view, TextView.class);
    // Text of the first TextView under view, or null if there is none.
    return text == null ? null : text.getText().toString();
  }
}
