package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.MyToysAppConfig;
import com.ralnenix.app.core.TutorialManager;
import com.ralnenix.app.core.ogtutorial.TutorialActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the tutorial, which the served config switches off (features.tutorialEnabled false). */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  @Test
  public void tutorialLinkOpensNoTutorialWhileTheConfigSwitchesItOff() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");

    main.mainController.openLink("https://www.shop.example/openTutorial");
    ShopScreen.idleFor(500);

    Intent started;
    while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      assertNotEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());
    }
    assertEquals(new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  @Test
  public void anEnabledConfigShowsTheTutorialOnceAndItsLastPageCloses() throws Exception {
    MainActivity main = ShopScreen.launch();
    MyToysAppConfig config = new MyToysAppConfig();
    config.features.tutorialEnabled = true;
    TutorialManager manager = Main.resolve(TutorialManager.class);

    manager.onAppConfigChanged(config, false);
    Intent tutorial = shadowOf(main).getNextStartedActivity();
    manager.onAppConfigChanged(config, false);
    assertNull("shown only once", shadowOf(main).getNextStartedActivity());

    assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
    TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    ViewPager pager = (ViewPager) root.getChildAt(0);
    View close = root.getChildAt(1);
    assertEquals(5, pager.getAdapter().getCount());
    assertEquals(View.INVISIBLE, close.getVisibility());
    pager.setCurrentItem(4, false);
    assertEquals(View.VISIBLE, close.getVisibility());
    close.performClick();
    assertTrue(activity.isFinishing());
    assertFalse(manager.tutorial.shouldShowTutorial());
  }
}
