/*
 * Sends requests through the OkHttp clients built by RestClient and RestClientFactory to a
 * MockWebServer and checks headers, paths, parsing, blocking and retries. Before each test the
 * backend URL system property points BackendEnv at the server, and after each test it is cleared.
 * A dynamic proxy implements both UserSessionRepository and AppConfigRepository: it answers the
 * getters the cookie interactors call and records every saveSession argument list. One
 * blockNetworkCalls LiveData is shared by all clients, so setting it switches them together.
 */
package de.telrelin.mobile.data.restclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import de.telrelin.mobile.domain.interactor.cookies.AditionCookiesInteractor;
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.product.DeliveryMessage;
import de.telrelin.mobile.domain.model.product.Product;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The OkHttp clients as AppModule builds them ("noRetries", "threeRetries", "adition") against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final MutableLiveData<Boolean> blockNetworkCalls = new MutableLiveData<>(false);
    /**
     * One entry per saveSession call, holding its arguments in order, for example [host, cookie
     * name, value].
     */
    private final List<List<Object>> savedSessions = new ArrayList<>();

    /** The repositories the cookie interactors read: the shop, the session values, and saveSession calls recorded. */
    private final Object repository = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{UserSessionRepository.class, AppConfigRepository.class}, (proxy, method, args) -> {
                // Recorded before the switch; saveSession then falls to the default and returns
                // null, as any unlisted method does.
                if (method.getName().equals("saveSession")) savedSessions.add(Arrays.asList(args));
                return switch (method.getName()) {
                    case "getShop" -> Shop.getValue();
                    case "getRequestHeaders" -> Map.of("UserID1", "ad-1");
                    case "getTrackingHeaders" -> Map.of("UserID1", "track-1");
                    case "getSessionId" -> "session-1";
                    default -> null;
                };
            });
    private final StoreAditionCookies storeCookies =
            new StoreAditionCookies((UserSessionRepository) repository, (AppConfigRepository) repository, context);
    /**
     * The first argument is the total number of attempts: 1 means a failed call is not tried
     * again.
     */
    private final RestClient noRetries = new RestClient(1, blockNetworkCalls, storeCookies);
    /**
     * Three attempts in all, which the retry test counts as three requests on the server.
     */
    private final RestClient threeRetries = new RestClient(3, blockNetworkCalls, storeCookies);

    @Before
    public void start() throws IOException {
        // Started first, because server.url needs the bound port.
        server.start();
        // The MOCK_SERVER stage: its gateway URL is this server's "api/".
        System.setProperty(BackendEnv.BACKEND_URL, server.url("/").toString());
    }

    @After
    public void stop() throws IOException {
        // Cleared so a later test does not reach a server that has been shut down.
        System.clearProperty(BackendEnv.BACKEND_URL);
        server.shutdown();
    }

    /** The product call as ProductRemoteDataSource makes it on a gateway URL. */
    @Test
    public void productCallSendsTheServiceHeadersAndParsesTheProduct() throws Exception {
        // The body mixes known fields, an unknown key, a nested price and a sizes list, and the
        // AditionId header is what the cookie storage picks up.
        server.enqueue(new MockResponse().addHeader("AditionId", "a-17").setBody("""
                {"articleSku": "123", "articleGroupSku": "12", "title": "Bike", "discount": 10.5, "unknown": [1],
                 "price": {"default": "99,99 €", "old": "119,99 €"},
                 "sizes": [{"value": "S", "sku": "123-1"}, {"value": "M", "sku": "123-2"}]}"""));
        String baseUrl = BackendEnv.getEnvBaseUrl(BackendEnv.getSelectedKey());
        // A hardcoded gateway URL is the case that uses getProductsApiClient and its "product/"
        // path.
        assertTrue(BackendEnv.isHardcodedUrl(baseUrl));

        // The booleans are isSizeSelected and recommendations, which show up in that order as the
        // query parameters checked below.
        Product product = RestApiFactory.getProductsApiClient(baseUrl, noRetries.getClient())
                .getProductInfo("shop-a", BackendEnv.getEnvAuthKey(), "123", true, false).execute().body();

        RecordedRequest request = server.takeRequest();
        assertEquals("/api/product/123?isSizeSelected=true&recommendations=false", request.getPath());
        // The auth key of the mock stage, passed as the Authorization header.
        assertEquals("app-android-mock", request.getHeader("Authorization"));
        assertEquals("shop-a", request.getHeader("shopName"));
        // Any word may stand in the vendor part of the media type; the rest must match exactly.
        assertTrue(request.getHeader("Accept").matches("application/vnd\\.\\w+\\.app\\.product-1\\.0\\.0\\+json"));
        // A list of exactly one value, so the interceptor must not add a second User-Agent header.
        assertEquals(Arrays.asList(UserAgentInterceptor.Companion.getUSER_AGENT()), request.getHeaders().values("User-Agent"));
        assertEquals("123", product.getArticleSku());
        assertEquals("12", product.getArticleGroupSku());
        assertEquals(10.5, product.getDiscount(), 0);
        // The JSON key "default" is read back through getCurrent.
        assertEquals("99,99 €", product.getPrice().getCurrent());
        assertEquals("119,99 €", product.getPrice().getOld());
        assertEquals("123-2", product.getSizes().get(1).getSku());
        // The JSON key "value" is read back through getSize.
        assertEquals("M", product.getSizes().get(1).getSize());
        // The response's Adition id is stored as a cookie for the Adition host.
        assertEquals(Arrays.asList("adfarm1.adition.com", "UserID1", "a-17"), savedSessions.get(0));
    }

    /** A delivery message whose type the shop sends as null still parses, with the type unknown. */
    @Test
    public void productWithADeliveryMessageOfNullTypeParses() throws Exception {
        // An explicit null type must neither fail the parse nor leave the type null.
        server.enqueue(new MockResponse().setBody("""
                {"articleSku": "123", "deliveryMessage": {"text": "Lieferzeit 2-4 Werktage", "type": null}}"""));

        Product product = RestApiFactory.getProductsApiClient(BackendEnv.getEnvBaseUrl(BackendEnv.getSelectedKey()), noRetries.getClient())
                .getProductInfo("shop-a", BackendEnv.getEnvAuthKey(), "123", true, false).execute().body();

        assertEquals("Lieferzeit 2-4 Werktage", product.getDeliveryMessage().getText());
        assertEquals(DeliveryMessage.DeliveryType.UNKNOWN, product.getDeliveryMessage().getType());
    }

    /** A micro-service's own URL (not a gateway, no trailing slash) takes the dev paths without "product/". */
    @Test
    public void serviceUrlWithoutSlashTakesTheDevPath() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"articleSku\": \"123\"}"));
        String serviceUrl = server.url("/product-service").toString();
        // A URL without a trailing slash is not counted as hardcoded, so the dev client and its
        // path apply.
        assertFalse(BackendEnv.isHardcodedUrl(serviceUrl));

        Product product = RestApiFactory.getProductsDevApiClient(serviceUrl, noRetries.getClient())
                .getProductInfoFromDev("shop-a", BackendEnv.getEnvAuthKey(), "123", false, true).execute().body();

        // The SKU is appended straight after the service path, and the booleans swap the query
        // values compared with the gateway test.
        assertEquals("/product-service/123?isSizeSelected=false&recommendations=true", server.takeRequest().getPath());
        assertEquals("123", product.getArticleSku());
    }

    @Test
    public void blockedCallsGetA503WithoutReachingTheServer() throws Exception {
        // The third client under test, sharing the same blocking LiveData as the other two.
        OkHttpClient adition = new RestClientFactory(blockNetworkCalls,
                new AditionCookiesInteractor((AppConfigRepository) repository, (UserSessionRepository) repository, context)).getClient();
        // Set before any call; the clients read the current value per request.
        blockNetworkCalls.setValue(true);
        for (OkHttpClient client : Arrays.asList(noRetries.getClient(), threeRetries.getClient(), adition)) {
            okhttp3.Response response = call(client);
            assertEquals(503, response.code());
            // The 503 is produced locally with an empty body.
            assertEquals("", response.body().string());
        }
        // None of the blocked calls reached the server.
        assertEquals(0, server.getRequestCount());

        blockNetworkCalls.setValue(false);
        server.enqueue(new MockResponse());
        assertEquals(200, call(noRetries.getClient()).code());
        // After unblocking, exactly one request goes through.
        assertEquals(1, server.getRequestCount());
    }

    /** The "adition" client sends the stored session values as its cookies, one made on the shop's domain. */
    @Test
    public void aditionCallsCarryTheSessionCookies() throws Exception {
        server.enqueue(new MockResponse());
        call(new RestClientFactory(blockNetworkCalls,
                new AditionCookiesInteractor((AppConfigRepository) repository, (UserSessionRepository) repository, context)).getClient());
        // Order: the request header value, then the tracking header value, then the session id
        // under fc2; both UserID1 cookies are sent.
        assertEquals("UserID1=ad-1; UserID1=track-1; fc2=session-1", server.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void failedCallsAreTriedAsOftenAsTheClientAllows() throws Exception {
        // Four dropped connections: one for the single attempt of noRetries and three for
        // threeRetries.
        for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertThrows(IOException.class, () -> call(noRetries.getClient()));
        assertEquals(1, server.getRequestCount());
        assertThrows(IOException.class, () -> call(threeRetries.getClient()));
        // Count goes from 1 to 4, so threeRetries made three requests before throwing.
        assertEquals(4, server.getRequestCount());

        // A retry that succeeds returns its response.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.enqueue(new MockResponse().setBody("ok"));
        assertEquals("ok", call(threeRetries.getClient()).body().string());
        // Count goes from 4 to 6: one failed attempt, then the attempt that returned "ok".
        assertEquals(6, server.getRequestCount());
    }

    private okhttp3.Response call(OkHttpClient client) throws IOException {
        // Synchronous execute; a dropped connection surfaces as IOException once all attempts are
        // used up.
        return client.newCall(new Request.Builder().url(server.url("/api/x")).build()).execute();
    }
}
