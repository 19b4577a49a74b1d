/*
 * Both tests open the wishlist tab of a launched main screen and click a hint there. They build
 * the target activity from the started intent, then check the tagged web-view fragment's last
 * loaded URL and the screen title. The login test sets guest session cookies and creates a
 * wishlist first. It then replays a redirect to the login page and back on the WebViewClient,
 * switching the cookies to a customer's in between. Finally it polls the main presenter's user
 * info until the user is authenticated and checks the guest's list survived. session writes the
 * four cookies, and signedIn null-checks the user info chain.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.user.UserInfo;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;
import de.telrelin.mobile.presentation.view.WishlistTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the wishlist tab's login hint opens the profile screen, which loads the profile page; logging
 * in there makes the app see the signed-in user, who keeps the list made as a guest. J16: the tab's
 * registration hint opens registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  private static final String PROFILE = "https://checkout.shop.example/checkout/serviceOverview";
  private static final String REGISTER = "https://checkout.shop.example/checkout/registration";
  private static final String LOGIN = "https://checkout.shop.example/checkout/login";

  @Test
  public void profileLoginIsSeenByTheApp() throws Exception {
    // Set before launch, so the first start already sees a guest session.
    session("visitor"); // a guest, who makes a list first
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    ShopScreen.click(main, "Wishlist");
    ShopScreen.waitFor(main, "Log in to keep your wishlists");
    main.findViewById(R.id.add_new_wishlist).performClick();
    // Names the list in the dialog the add button opened; the list then shows as "Sommer (0)".
    WishlistTest.nameInDialog("Sommer");
    ShopScreen.waitFor(main, "Sommer (0)");
    ShopScreen.click(main, "Log in to keep your wishlists");
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    // Idling runs the pending fragment work, so findFragmentByTag finds the page.
    shadowOf(Looper.getMainLooper()).idle();
    SimpleWebViewFragment page =
        (SimpleWebViewFragment) profile.getSupportFragmentManager().findFragmentByTag("ProfileWebView");

    WebView webView = page.getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    assertTrue("profile loaded: " + loaded, loaded.startsWith(PROFILE));
    assertTrue("title shown: " + ShopScreen.texts(profile),
        ShopScreen.shows(ShopScreen.texts(profile), profile.getString(R.string.profile_tab)));

    // the shop redirects to its login page; the user signs in, the shop sets its session cookies
    // and sends the user back to the profile page
    WebViewClient client = shadowOf(webView).getWebViewClient();
    // The login page's start and finish are replayed before the cookies change, so the session
    // appears after the login page, as in a real sign-in.
    client.onPageStarted(webView, LOGIN, null);
    client.onPageFinished(webView, LOGIN);
    // Overwrites the four cookie values with those for user "1"; the names and domain stay the
    // same.
    session("1"); // the catalogue's customer
    client.onPageStarted(webView, PROFILE, null);
    client.onPageFinished(webView, PROFILE);

    UserInfo info = null;
    // Polls up to 100 times at 50 ms, about five seconds, until the presenter reports an
    // authenticated user. info starts as null, so the loop body runs at least once.
    for (int i = 0; i < 100 && !signedIn(info); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      info = main.presenter.observeUserInfo().getValue();
    }
    assertTrue("user info after login: " + info, signedIn(info));
    // Three watcher periods pass, so the wishlist tab has picked up the new session before its
    // texts are read.
    ShopScreen.idleFor(1500); // the app's session watcher looks every 500 ms
    List<String> texts = ShopScreen.texts(main);
    // The list made as a guest must still be shown, and the login hint must be gone.
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Sommer (0)") && !ShopScreen.shows(texts, "Log in to keep your wishlists"));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /**
   * J16: the wishlist tab's registration hint opens the registration screen, which loads the sign-up
   * page under its title; back leads to the shop.
   */
  @Test
  public void registrationLoadsTheSignUpPage() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    ShopScreen.click(main, "Wishlist");
    ShopScreen.waitFor(main, "New here? Register");
    ShopScreen.click(main, "New here? Register");
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
    RegistrationActivity registration =
        Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    SimpleWebViewFragment page = (SimpleWebViewFragment)
        registration.getSupportFragmentManager().findFragmentByTag("RegistrationWebView");

    WebView webView = page.getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    assertTrue("sign-up page loaded: " + loaded, loaded.startsWith(REGISTER));
    assertTrue("title shown: " + ShopScreen.texts(registration), ShopScreen.shows(
        ShopScreen.texts(registration), registration.getString(R.string.registration_tab)));

    // Back finishes the registration screen and starts the main activity, which shows up as its
    // next started activity.
    registration.onBackPressed();
    assertTrue(registration.isFinishing());
    assertEquals(MainActivity.class.getName(),
        shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /** Sets the shop's four session cookies for the user, as its pages do. */
  private static void session(String user) {
    String domain = Shop.getValue().getDomain();
    for (String name : new String[] {"MS_USER", "MS_CLIENT", "MS_SESS", "MS_AUTH"}) {
      CookieManager.getInstance().setCookie("https://" + domain, name + "=" + name.toLowerCase() + "-" + user + "; domain=" + domain);
    }
  }

  /**
   * True only when the info, its user and the user's authenticated flag are all present and set; a
   * null anywhere counts as signed out.
   */
  private static boolean signedIn(UserInfo info) {
    return info != null && info.getUser() != null && info.getUser().isAuthenticated();
  }
}
