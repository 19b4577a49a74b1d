/*
 * Opens a shop content page through mainController.openLink and finds the visible
 * SimpleWebViewFragment. Because the shadow WebView loads nothing, the tests call the page's
 * WebViewClient directly: first the page-start and page-finish callbacks, then
 * shouldOverrideUrlLoading or onReceivedHttpError. After each call they run the main looper and
 * check what the app started or showed: intents for phone and mail links, a dialog for foreign
 * hosts, the partner web view for partner shops, and a cookie reset with a reload after a 400
 * response.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import de.telrelin.mobile.R;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;
import de.telrelin.mobile.domain.model.Shop;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17: a shop content page opens in a web view; its mail, phone and foreign links leave as the app
 * means. J18: partner-shop links.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
  /**
   * Loaded URLs are compared with startsWith, so the app may append query parameters to this
   * address.
   */
  private static final String TERMS = "https://www.kidstore.example/c/agb.html";

  @Test
  public void contentPageOpensAndItsLinksAreHandled() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main.mainController.openLink(TERMS);
    // Idling runs the fragment transaction that shows the page.
    shadowOf(Looper.getMainLooper()).idle();

    WebView webView = shownPage(main).getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    assertTrue("terms page loaded: " + loaded, loaded.startsWith(TERMS));
    WebViewClient client = shadowOf(webView).getWebViewClient();
    // The callbacks are called by hand because the shadow WebView fires none. They put the client
    // into the state of a fully loaded page.
    client.onPageStarted(webView, loaded, null);
    client.onPageFinished(webView, loaded);

    // A true result means the client handled the link itself. A tel link must lead to ACTION_DIAL
    // with the number unchanged.
    assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0800123456"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:0800123456", dial.getDataString());

    // The mailto link is split into a recipient array and a subject extra on an ACTION_SEND
    // intent.
    assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:service@shop.example?subject=Frage"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent mail = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("service@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertEquals("Frage", mail.getStringExtra(Intent.EXTRA_SUBJECT));

    String foreign = "https://www.example.org/news";
    // An unknown host must not open directly; the client instead shows the leaving-app dialog.
    assertTrue(client.shouldOverrideUrlLoading(webView, foreign));
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue("leaving-app dialog shown", dialog != null && dialog.isShowing());
    TextView message = dialog.findViewById(android.R.id.message);
    // The message is compared with the string resource, so the check does not depend on the device
    // language.
    assertEquals(main.getString(R.string.leaving_app_msg), message.getText().toString());
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /** J18: a partner-shop link in a shop page opens the partner shop in the app's own web view. */
  @Test
  public void partnerShopLinkOpensThePartnerWebView() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main.mainController.openLink(TERMS);
    shadowOf(Looper.getMainLooper()).idle();
    WebView webView = shownPage(main).getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, loaded, null);
    client.onPageFinished(webView, loaded);

    String partner = "https://www.partnershop-two.example/sale";
    // No idling is needed before reading the started activity, because the partner web view is
    // started during this call.
    assertTrue(client.shouldOverrideUrlLoading(webView, partner));
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(AppExternalWebViewActivity.class.getName(), intent.getComponent().getClassName());
    AppExternalWebViewActivity external =
        Robolectric.buildActivity(AppExternalWebViewActivity.class, intent).setup().get();
    assertEquals(partner, shadowOf((WebView) external.findViewById(R.id.web_view)).getLastLoadedUrl());
    // The partner page's title must show the back_to_mytoys string.
    assertTrue("title: " + ShopScreen.texts(external),
        ShopScreen.shows(ShopScreen.texts(external), external.getString(R.string.back_to_mytoys)));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /** A shop page answering 400 (cookies too long) gets the cookies reset and is loaded again. */
  @Test
  public void badRequestResetsTheCookiesAndReloads() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main.mainController.openLink(TERMS);
    shadowOf(Looper.getMainLooper()).idle();
    SimpleWebViewFragment page = shownPage(main);
    WebView webView = page.getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, loaded, null);
    String domain = Shop.getValue().getDomain();
    // A cookie with a value of 4000 characters, set for the shop's domain, stands in for cookies
    // too long for the server.
    CookieManager.getInstance().setCookie("https://" + domain, "tracking_blob=" + "x".repeat(4000) + "; domain=" + domain);

    // A 400 for the main-frame request is what the page reacts to. The response carries no headers
    // and no body.
    client.onReceivedHttpError(webView, mainFrameRequest(loaded),
        new WebResourceResponse("text/html", "utf-8", 400, "Bad Request", Collections.emptyMap(), null));
    // Polls for at most 100 rounds of looper work plus 50 ms sleep, until the view model reports
    // an automatic reload.
    for (int i = 0; i < 100 && !page.getViewModel().isAutoReload(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    String cookies = CookieManager.getInstance().getCookie("https://" + domain);
    // A null result also passes, since the reset may remove every cookie for the domain.
    assertTrue("long cookie removed: " + cookies, cookies == null || !cookies.contains("tracking_blob"));
    assertTrue("page reloaded", page.getViewModel().isAutoReload());
    assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(TERMS));
  }

  /**
   * A minimal main-frame GET request that is neither a redirect nor from a gesture. Only its URL
   * varies.
   */
  private static WebResourceRequest mainFrameRequest(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }

  /**
   * Returns the first visible SimpleWebViewFragment. It fails with the list of fragments when none
   * is visible.
   */
  static SimpleWebViewFragment shownPage(MainActivity main) {
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SimpleWebViewFragment && fragment.isVisible()) {
        return (SimpleWebViewFragment) fragment;
      }
    }
    throw new AssertionError("no web page shown: " + main.getSupportFragmentManager().getFragments());
  }
}
