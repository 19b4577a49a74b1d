/*
 * Checks that the served config's tutorialEnabled flag decides whether the tutorial opens. With
 * the default catalogue, the tutorial link must start nothing tutorial-related. With a catalogue
 * edited to enable it, the first start must open TutorialActivity for a result. Its pages must
 * show images, and its login choice must lead MainActivity on to ProfileActivity.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.ralnenix.app.core.ogtutorial.TutorialActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J24: the tutorial, which the served config switches on or off (features.tutorialEnabled). */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  @Test
  public void tutorialLinkOpensNoTutorialWhileTheConfigSwitchesItOff() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");

    main.mainController.openLink("https://www.kidstore.example/openTutorial");
    // Half a second of looper time lets the link be handled before the started activities are
    // inspected.
    ShopScreen.idleFor(500);

    Intent started;
    // Drains every started activity until none is left. None of them may be the tutorial.
    while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      assertNotEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());
    }
    assertEquals(new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  @Test
  public void aServedConfigThatSwitchesItOnOpensItOnTheFirstStartAndItsLoginOpensTheLogin() throws Exception {
    // The search text must match the catalogue's exact spacing. Otherwise nothing is replaced and
    // the assertion on the started tutorial fails.
    String served = ShopScreen.serveCatalogueWith("\"tutorialEnabled\": false", "\"tutorialEnabled\": true");
    try {
      // The config comes while the splash hands on; the tutorial opens from the main screen.
      MainActivity main = ShopScreen.launch();
      ShopScreen.idleFor(1000);
      ShadowActivity.IntentForResult tutorial = shadowOf(main).getNextStartedActivityForResult();
      assertEquals(TutorialActivity.class.getName(), tutorial.intent.getComponent().getClassName());

      TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, tutorial.intent).setup().get();
      // The pager is expected as the first child of the first child of the content view.
      ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
      // Checks five pages. Without smooth scrolling, each move takes effect at once. ViewPager
      // keeps only nearby pages as children, so each round checks the pages present at that
      // moment.
      for (int i = 0; i < 5; i++) {
        pager.setCurrentItem(i, false);
        for (int c = 0; c < pager.getChildCount(); c++) {
          View page = pager.getChildAt(c);
          // A page is either an ImageView itself or a group whose first child is the ImageView.
          assertNotNull(((ImageView) (page instanceof ImageView ? page : ((ViewGroup) page).getChildAt(0))).getDrawable());
        }
      }
      assertNotNull("OK on the last page", ShopScreen.find(activity.getWindow().getDecorView(), "OK"));
      ShopScreen.click(activity, "Log in");
      // The tutorial's result is handed back to MainActivity by hand, so MainActivity's result
      // handling runs and starts the next screen.
      shadowOf(main).receiveResult(tutorial.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
      assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    } finally {
      // Restored even when an assertion fails, so later tests get the catalogue that was served
      // before.
      System.setProperty("shop.catalogue", served);
    }
  }
}
