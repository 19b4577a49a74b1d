/*
 * Opens the in-app rating screen from its link, taps a face and then the action button. The
 * rating's result is then handed back to the main screen with receiveResult, to see what the main
 * screen starts next. The static main field is shared by openRating and rated. rated reads the
 * flag through a fresh FeedbackPolicy over the default shared preferences and the resolved launch
 * counter. The good path expects a store intent for the app's package. The bad path expects a
 * wrapped mail intent and no started intent carrying data.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.inappfeedback.FeedbackPolicy;
import com.ralnenix.app.core.inappfeedback.LaunchCounter;
import de.telrelin.mobile.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J22: the in-app rating link opens the feedback screen; its answer goes to the Play Store or to a mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
  /**
   * Set by openRating. rated reads preferences through it, so rated only works after openRating
   * has run in the same test.
   */
  private static MainActivity main;

  /** Opens the rating screen from its link and returns it with the request that started it. */
  private static InAppFeedbackActivity openRating(ShadowActivity.IntentForResult[] request) throws Exception {
    main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main.mainController.openLink("https://www.kidstore.example/openInAppRating");
    request[0] = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(InAppFeedbackActivity.class.getName(), request[0].intent.getComponent().getClassName());
    assertEquals(10002, request[0].requestCode);
    return Robolectric.buildActivity(InAppFeedbackActivity.class, request[0].intent).setup().get();
  }

  /**
   * Builds the policy anew over the stored preferences, so the answer reflects what was saved
   * rather than state held by the feedback screen.
   */
  private static boolean rated() {
    return new FeedbackPolicy(new com.ralnenix.app.core.AppPreferences(
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(main)), Main.resolve(LaunchCounter.class)).isRated();
  }

  @Test
  public void aGoodRatingIsRememberedAndOpensTheStore() throws Exception {
    ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
    InAppFeedbackActivity rating = openRating(request);

    assertTrue("close button", rating.findViewById(R.id.btn_close).isShown() && ((ImageView) rating.findViewById(R.id.btn_close)).getDrawable() != null);
    TextView good = rating.findViewById(R.id.rating_good);
    TextView bad = rating.findViewById(R.id.rating_bad);
    TextView medium = rating.findViewById(R.id.rating_medium);
    // Layout check: the three faces share a top edge and sit left to right as bad, medium, good,
    // without overlapping.
    assertTrue("faces in a row: bad, medium, good", bad.getTop() == good.getTop()
        && bad.getRight() <= medium.getLeft() && medium.getRight() <= good.getLeft());
    // Compares the resource id the good face's left compound drawable was created from with the
    // presenter's configured icon.
    assertEquals(rating.getPresenter().config.goodIconRes, shadowOf(good.getCompoundDrawables()[0]).getCreatedFromResId());
    good.performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("Rate now", ((TextView) rating.findViewById(R.id.btn)).getText().toString());
    rating.findViewById(R.id.btn).performClick();
    assertTrue(rating.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(rating).getResultCode());

    // The rating screen was built on its own, so its OK result is passed to the main screen by
    // hand. That answer is what makes the main screen start the store.
    shadowOf(main).receiveResult(request[0].intent, Activity.RESULT_OK, null);
    Intent store = shadowOf(main).getNextStartedActivity();
    // The store intent's data is the market URI with the app's own package name.
    assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    assertTrue(rated());
    assertEquals(new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  @Test
  public void aBadRatingWritesAMailAndOpensNoStore() throws Exception {
    ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
    InAppFeedbackActivity rating = openRating(request);

    TextView bad = rating.findViewById(R.id.rating_bad);
    assertEquals(rating.getPresenter().config.badIconRes, shadowOf(bad.getCompoundDrawables()[0]).getCreatedFromResId());
    bad.performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("Send", ((TextView) rating.findViewById(R.id.btn)).getText().toString());
    rating.findViewById(R.id.btn).performClick();
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(rating).getResultCode());
    // The started intent carries the mail intent in EXTRA_INTENT, and it must name exactly one
    // recipient.
    Intent mail = shadowOf(rating).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

    shadowOf(main).receiveResult(request[0].intent, Activity.RESULT_FIRST_USER, null);
    // Drains every activity the main screen started after the result. None of them may carry data,
    // so no store link was opened.
    for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
      assertNull("no store", next.getData());
    }
    // A bad rating also counts as rated.
    assertTrue(rated());
  }
}
