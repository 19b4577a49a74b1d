package de.telrelin.mobile.presentation.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ShopScreen;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the Categories tab shows the menu of the bundled asset; a node opens its sub-menu. */
@RunWith(RobolectricTestRunner.class)
public class CategoryMenuTest {
  /** The back end runs before the app starts, so the app config comes from it too. */
  @BeforeClass
  public static void backend() throws Exception {
    ShopScreen.backend();
  }

  @Test
  public void categoriesTabShowsTheMenuAndOpensASubMenu() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    click(main, "Accept all");
    click(main, "Categories");
    List<String> texts = ShopScreen.waitFor(main, "Spielzeug & Spiele");
    assertTrue("menu shown: " + texts, ShopScreen.shows(texts, "Spielzeug & Spiele"));
    click(main, "Spielzeug & Spiele");
    texts = ShopScreen.waitFor(main, "Babyspielzeug");
    assertTrue("sub-menu shown: " + texts, ShopScreen.shows(texts, "Babyspielzeug"));
  }

  /** Clicks the nearest clickable view around the visible text. */
  static void click(Activity activity, String text) {
    View view = find(activity.getWindow().getDecorView(), text);
    while (view != null && !view.isClickable()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    if (view == null) {
      throw new AssertionError("nothing clickable shows " + text + " in " + ShopScreen.texts(activity));
    }
    view.performClick();
  }

  static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
