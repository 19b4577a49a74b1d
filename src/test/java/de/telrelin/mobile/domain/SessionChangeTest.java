/*
 * Sets WebView session cookies, drives the DI graph's session watcher, and checks the
 * UserSessionChange values it posts and what happens to the wishlists. A MockWebServer dispatcher
 * answers user-info calls based on the userSessionId header and records every other request as a
 * wishlist call, answering it with a single wishlist "w1". setUp adds an observer that collects
 * the changes and starts the wishlist migration interactor before any test starts watching.
 * watchFrom then starts the watcher on a known session and waits for its first change.
 */
package de.telrelin.mobile.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.common.DI.components.DaggerAppComponent;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.Wishlist;
import de.telrelin.mobile.domain.model.user.UserSessionChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Login and logout detection over the WebView cookies: SessionWatchInteractor polls
 * CookieRepository.checkSessionChange, which compares the MS_* cookies with the Room copy and posts the
 * change to MigrateAnonymousWishlistsInteractor. User info and wishlists come from a MockWebServer;
 * users named "member..." are authenticated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DomainTestApp.class)
public class SessionChangeTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the server's threads add entries while the test reads them.
     */
    private final List<RecordedRequest> wishlistCalls = Collections.synchronizedList(new ArrayList<>());
    private final List<UserSessionChange> changes = Collections.synchronizedList(new ArrayList<>());
    private DaggerAppComponent graph;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the user-info path is answered this way; every other request counts as a
                // wishlist call.
                if (request.getPath().startsWith("/api/user/info")) {
                    // For example "member" leads to authenticated true and "guest" to
                    // authenticated false.
                    boolean member = request.getHeader("userSessionId").startsWith("member");
                    return new MockResponse().setBody("{\"user\":{\"authenticated\":" + member + "}}");
                }
                wishlistCalls.add(request);
                return new MockResponse().setBody("{\"wishlists\":[{\"id\":\"w1\",\"title\":\"Moved\","
                        + "\"creationDate\":0,\"type\":\"STANDARD\",\"products\":[]}]}");
            }
        });
        server.start();
        // Points BackendEnv at this server before the graph is fetched and used.
        System.setProperty(BackendEnv.BACKEND_URL, server.url("/").toString());
        graph = ((DomainTestApp) RuntimeEnvironment.getApplication()).graph();
        LiveData<UserSessionChange> sessionChanges = graph.userSessionRepositoryProvider.get().observeSessionChanges();
        // observeForever has no lifecycle, so every posted change is collected for the whole test.
        sessionChanges.observeForever(changes::add);
        // Started before any session change, so it receives the first change the watcher posts.
        graph.migrateAnonymousWishlistsInteractorProvider.get().execute(Unit.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(BackendEnv.BACKEND_URL);
        server.shutdown();
    }

    /** Sets the four session cookies on the shop domain as the shop's web pages do. */
    private static void setSessionCookies(String user) {
        String domain = Shop.getValue().getDomain();
        for (String name : new String[] {"MS_USER", "MS_SESS", "MS_AUTH", "MS_CLIENT"}) {
            // For user "guest": MS_USER=guest, MS_SESS=ms_sess-guest, MS_AUTH=ms_auth-guest,
            // MS_CLIENT=ms_client-guest.
            String value = name.equals("MS_USER") ? user : name.toLowerCase() + "-" + user;
            CookieManager.getInstance().setCookie("https://" + domain, name + "=" + value + "; domain=" + domain);
        }
    }

    /** Starts the 500 ms watcher on a known session and waits for its first sighting (stored, no user before). */
    private void watchFrom(String user) {
        setSessionCookies(user);
        graph.sessionWatchInteractorProvider.get().poll(Unit.INSTANCE);
        // The first change is the first sighting of a session, so the list must hold exactly one.
        DomainTestApp.await(() -> changes.size() == 1);
        assertEquals(user, changes.get(0).getNewSession().getMsUser());
    }

    @Test
    public void loginMovesTheAnonymousWishlistsToTheNewUser() throws Exception {
        watchFrom("guest");

        setSessionCookies("member");
        // Non-null wishlists mark the end of the migration, which the assertions below depend on.
        DomainTestApp.await(() -> graph.wishlistStoreProvider.get().getWishlists().getValue() != null);

        // The second change is the switch from guest to member.
        assertEquals(2, changes.size());
        assertEquals("guest", changes.get(1).getOldSession().getMsUser());
        RecordedRequest transfer = wishlistCalls.get(0);
        assertEquals("PATCH /api/wishlists", transfer.getMethod() + " " + transfer.getPath());
        assertEquals("guest", transfer.getHeader("userSessionId"));
        // The transfer is a PATCH sent as the old session, naming the new user in its body.
        assertEquals("{\"userSessionId\":\"member\"}", transfer.getBody().readUtf8());
        assertEquals("w1", graph.wishlistStoreProvider.get().getWishlists().getValue().get(0).getCloudId());
    }

    @Test
    public void logoutClearsTheWishlistsInsteadOfMovingThem() {
        watchFrom("member");
        // Seeded with one wishlist so that clearing it can be seen.
        graph.wishlistStoreProvider.get().getWishlists().setValue(Collections.singletonList(
                new Wishlist(0, "Old", new java.util.Date(), Wishlist.Type.STANDARD, Collections.emptyList(), "w0", false, false)));

        setSessionCookies("guest");
        DomainTestApp.await(() -> graph.wishlistStoreProvider.get().getWishlists().getValue().isEmpty());

        // Logout made no wishlist request at all, so the list was cleared locally.
        assertTrue(wishlistCalls.isEmpty());
    }

    @Test
    public void anUnchangedSessionPostsNoChange() throws Exception {
        watchFrom("guest");
        // 1200 ms covers at least two 500 ms polls; idling then delivers any change they posted.
        Thread.sleep(1200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, changes.size());
    }
}
