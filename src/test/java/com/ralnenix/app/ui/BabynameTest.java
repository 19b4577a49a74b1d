package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import de.telrelin.mobile.R;
import de.telrelin.mobile.presentation.view.BabynameFinderScreenActivity;
import de.telrelin.mobile.presentation.view.BabynameMenuActivity;
import de.telrelin.mobile.presentation.view.BabynameNamesListActivity;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity;
import de.telrelin.mobile.presentation.view.FavouriteBabyNamesActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: the baby-name generator from its link: splash, menu, finder, names list, details, saving, favourites. */
@RunWith(RobolectricTestRunner.class)
public class BabynameTest {
  @Test
  public void findsAGirlsNameSavesItAndListsItInTheFavourites() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    // a teaser or menu link to the generator (MenuFragment: navigator.openLink)
    main.mainController.openLink("https://www.kidstore.example/baby-name-generator");
    BabynameSplashActivity splash = next(main, BabynameSplashActivity.class);
    settle();
    assertTrue("go button", splash.findViewById(R.id.icon_go).isShown() && ((ImageView) splash.findViewById(R.id.icon_go)).getDrawable() != null);
    Uri video = Uri.parse(shadowOf((VideoView) splash.findViewById(R.id.splashVideoView)).getVideoURIString());
    assertEquals("splash video", "babyname_splash_video", splash.getResources().getResourceEntryName(Integer.parseInt(video.getLastPathSegment())));
    splash.findViewById(R.id.icon_go).performClick();

    BabynameMenuActivity menu = next(splash, BabynameMenuActivity.class);
    List<String> texts = ShopScreen.waitFor(menu, "Find a name");
    assertTrue("menu title and labels: " + texts, ShopScreen.shows(texts, "What will your baby be called?")
        && ShopScreen.shows(texts, "Your saved names") && ShopScreen.shows(texts, "Search for a name"));
    assertTrue("no favourites yet", !menu.findViewById(R.id.favourite_names_button).isEnabled());
    menu.findViewById(R.id.find_similar_name_button).performClick();
    settle();
    BabynameFinderScreenActivity similar = next(menu, BabynameFinderScreenActivity.class);
    assertTrue("no search without a name", !similar.findViewById(R.id.similar_name_search_button).isEnabled());
    assertTrue("similar section only", similar.findViewById(R.id.similar_name_textfield).isShown() && !similar.findViewById(R.id.find_name_search_button).isShown());
    ((EditText) similar.findViewById(R.id.similar_name_textfield)).setText("Emil");
    similar.findViewById(R.id.similar_name_search_button).performClick();
    texts = ShopScreen.waitFor(next(similar, BabynameNamesListActivity.class), "Finn");
    assertTrue("similar to Emil: " + texts, ShopScreen.shows(texts, "Kim") && !ShopScreen.shows(texts, "Emma"));
    menu.findViewById(R.id.find_name_button).performClick();
    settle();

    BabynameFinderScreenActivity finder = next(menu, BabynameFinderScreenActivity.class);
    assertTrue("find section only", finder.findViewById(R.id.starts_with_textfield).isShown()
        && finder.findViewById(R.id.language_area_spinner).isShown() && !finder.findViewById(R.id.similar_name_search_button).isShown());
    assertTrue("gender button", ((ImageView) finder.findViewById(R.id.female_icon)).getDrawable() != null);
    finder.findViewById(R.id.female_icon).performClick();
    ((EditText) finder.findViewById(R.id.starts_with_textfield)).setText("E");
    finder.findViewById(R.id.find_name_search_button).performClick();

    BabynameNamesListActivity list = next(finder, BabynameNamesListActivity.class);
    texts = ShopScreen.waitFor(list, "Emma");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "2 Names found") && ShopScreen.shows(texts, "Ella"));
    assertTrue("boys' names left out: " + texts, !ShopScreen.shows(texts, "Emil"));
    ((EditText) finder.findViewById(R.id.starts_with_textfield)).setText("Q");
    finder.findViewById(R.id.find_name_search_button).performClick();
    texts = ShopScreen.waitFor(next(finder, BabynameNamesListActivity.class), "No names found");
    assertTrue("no match: " + texts, ShopScreen.shows(texts, "No names found"));

    RecyclerView names = list.findViewById(R.id.babynames_list);
    names.findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();
    texts = allTexts(list);
    assertTrue("details: " + texts, texts.stream().anyMatch(t -> t.contains("Althochdeutsch")) && texts.contains("Do you like this name?"));
    clickInDialogs(list, R.id.save_button);
    settle();
    assertTrue("saved: " + allTexts(list), allTexts(list).contains("Saved"));

    BabynameMenuActivity menuAgain = Robolectric.buildActivity(BabynameMenuActivity.class).setup().get();
    settle();
    assertTrue("favourites enabled", menuAgain.findViewById(R.id.favourite_names_button).isEnabled());
    menuAgain.findViewById(R.id.favourite_names_button).performClick();
    settle();
    FavouriteBabyNamesActivity favourites = next(menuAgain, FavouriteBabyNamesActivity.class);
    texts = ShopScreen.waitFor(favourites, "Emma");
    assertTrue("favourites: " + texts, ShopScreen.shows(texts, "Favourite names") && ShopScreen.shows(texts, "Emma"));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  private static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Lets the screen's animations and background work finish. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      Thread.sleep(20);
    }
  }

  private static List<String> allTexts(Activity activity) {
    List<String> texts = new ArrayList<>(ShopScreen.texts(activity));
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
        collect(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), texts);
      }
    }
    return texts;
  }

  private static void clickInDialogs(Activity activity, int id) {
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
        f.getView().findViewById(id).performClick();
        return;
      }
    }
    throw new AssertionError("no dialog with the view");
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
      texts.add(((android.widget.TextView) view).getText().toString());
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        collect(((android.view.ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
