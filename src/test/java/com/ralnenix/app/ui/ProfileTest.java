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
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the profile screen loads the profile page; logging in there makes the app see the signed-in
 * user. J16: registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  private static final String PROFILE = "https://checkout.shop.example/checkout/serviceOverview";
  private static final String REGISTER = "https://checkout.shop.example/checkout/registration";
  private static final String LOGIN = "https://checkout.shop.example/checkout/login";

  @Test
  public void profileLoginIsSeenByTheApp() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main.mainController.showProfile();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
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
    client.onPageStarted(webView, LOGIN, null);
    client.onPageFinished(webView, LOGIN);
    String domain = Shop.getValue().getDomain();
    for (String name : new String[] {"MS_USER", "MS_CLIENT", "MS_SESS", "MS_AUTH"}) {
      CookieManager.getInstance().setCookie("https://" + domain, name + "=" + name.toLowerCase() + "-1; domain=" + domain);
    }
    client.onPageStarted(webView, PROFILE, null);
    client.onPageFinished(webView, PROFILE);

    UserInfo info = null;
    for (int i = 0; i < 100 && !signedIn(info); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      info = main.presenter.observeUserInfo().getValue();
    }
    assertTrue("user info after login: " + info, signedIn(info));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /** J16: the registration screen loads the sign-up page under its title; back leads to the shop. */
  @Test
  public void registrationLoadsTheSignUpPage() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main.mainController.showRegistration();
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

    registration.onBackPressed();
    assertTrue(registration.isFinishing());
    assertEquals(MainActivity.class.getName(),
        shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  private static boolean signedIn(UserInfo info) {
    return info != null && info.getUser() != null && info.getUser().isAuthenticated();
  }
}
