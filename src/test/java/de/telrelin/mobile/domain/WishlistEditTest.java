/*
 * Drives the wishlist create, add-product and share interactors against a local MockWebServer,
 * using repositories and the store from the test application's Dagger graph. Each test queues the
 * server's answers in the order the requests will go out. It then waits for the interactor's
 * LiveData to hold a Result, and checks the recorded requests and the wishlists left in the store.
 * setUp points BackendEnv.BACKEND_URL at the server before the interactors are built. tearDown
 * clears that property and stops the server.
 */
package de.telrelin.mobile.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.common.DI.components.DaggerAppComponent;
import de.telrelin.mobile.domain.Result;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.ShareWishlistInteractor;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.Wishlist;

import java.util.List;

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
 * Creating a wishlist and adding a product to it, as the product screens run them
 * (executeLiveData), through WishlistRepositoryImpl, WishlistDataSource and WishlistStore against
 * a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DomainTestApp.class)
public class WishlistEditTest {

    /**
     * Body of the create answer: one wishlist with cloud id w7 and no products; the add inputs
     * below send w7, so both ids must match.
     */
    private static final String CREATED = "{\"wishlists\":[{\"id\":\"w7\",\"title\":\"Birthday\","
            + "\"creationDate\":0,\"type\":\"STANDARD\",\"products\":[]}]}";

    /**
     * JUnit makes a new test instance per test, so each test gets its own server, with no queued
     * answers or recorded requests left from another.
     */
    private final MockWebServer server = new MockWebServer();
    private DaggerAppComponent graph;
    private CreateWishlistInteractor create;
    private AddWishlistProductInteractor add;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The system property is the only place the backend address is given, so it must be set
        // before any interactor sends a request.
        System.setProperty(BackendEnv.BACKEND_URL, server.url("/").toString());
        DomainTestApp app = (DomainTestApp) RuntimeEnvironment.getApplication();
        graph = app.graph();
        // Both interactors take their repositories from the app's graph, which also supplies the
        // store that cached() reads.
        create = new CreateWishlistInteractor(graph.domainUserRepositoryProvider.get(), graph.wishlistRepositoryProvider.get(), app);
        add = new AddWishlistProductInteractor(graph.wishlistRepositoryProvider.get(), graph.domainUserRepositoryProvider.get(),
                graph.appConfigRepositoryProvider.get(), app);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests do not reach a server that has been shut down.
        System.clearProperty(BackendEnv.BACKEND_URL);
        server.shutdown();
    }

    /**
     * Blocks through DomainTestApp.await until the LiveData holds a value; reading getValue() at
     * once could give null, because the Result is posted later.
     */
    private static <T> Result<T, AppException> resultOf(LiveData<Result<T, AppException>> data) {
        DomainTestApp.await(() -> data.getValue() != null);
        return data.getValue();
    }

    /**
     * Current wishlists in the store; null when nothing was ever written, which
     * aFailedCreateLeavesTheStoreUntouched relies on.
     */
    private List<Wishlist> cached() {
        return graph.wishlistStoreProvider.get().getWishlists().getValue();
    }

    @Test
    public void createThenAddSendsBothRequestsAndUpdatesTheStore() throws Exception {
        // Answers are served in queue order: first the create (201 with CREATED), then the add.
        server.enqueue(new MockResponse().setResponseCode(201).setBody(CREATED));
        server.enqueue(new MockResponse().setBody("{\"wishlistId\":\"w7\",\"products\":[]}"));

        Result<Wishlist, AppException> created = resultOf(create.executeLiveData(new CreateWishlistInteractor.CreateWishlistInput("Birthday", Wishlist.Type.STANDARD)));
        assertTrue(String.valueOf(created), created instanceof Result.Success);
        // Wishlist id w7 from CREATED, group sku G1, article sku S1 and two flags set to true,
        // unlike the whole-article case below.
        Result<kotlin.Unit, AppException> added = resultOf(add.executeLiveData(
                new AddWishlistProductInteractor.WishlistAddInput("w7", "G1", "S1", true, true)));
        assertTrue(String.valueOf(added), added instanceof Result.Success);

        // takeRequest returns requests in arrival order, so the create must have been sent before
        // the add.
        RecordedRequest post = server.takeRequest();
        assertEquals("POST /api/wishlists", post.getMethod() + " " + post.getPath());
        assertTrue(post.getBody().readUtf8().contains("\"title\":\"Birthday\""));
        RecordedRequest addProduct = server.takeRequest();
        assertEquals("POST /api/wishlists/w7/products", addProduct.getMethod() + " " + addProduct.getPath());
        String body = addProduct.getBody().readUtf8();
        assertTrue(body, body.contains("\"articleGroupSku\":\"G1\"") && body.contains("\"articleSku\":\"S1\""));

        // The add answer lists no products, yet the store must show S1, so the test checks that
        // the store is filled from what was sent.
        assertEquals("w7", cached().get(0).getCloudId());
        assertEquals("S1", cached().get(0).getProducts().get(0).getArticleSku());
    }

    @Test
    public void addingTheWholeArticleSendsNoSizeSkuAndRepeatsAreStoredOnce() throws Exception {
        // Three answers: one create and two adds, because the same input is sent twice.
        server.enqueue(new MockResponse().setResponseCode(201).setBody(CREATED));
        server.enqueue(new MockResponse().setBody("{\"wishlistId\":\"w7\",\"products\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"wishlistId\":\"w7\",\"products\":[]}"));
        resultOf(create.executeLiveData(new CreateWishlistInteractor.CreateWishlistInput("Birthday", Wishlist.Type.STANDARD)));
        // The article sku equals the group sku and both flags are false: the whole-article case.
        AddWishlistProductInteractor.WishlistAddInput whole = new AddWishlistProductInteractor.WishlistAddInput("w7", "G1", "G1", false, false);
        resultOf(add.executeLiveData(whole));
        resultOf(add.executeLiveData(whole));

        // Skips the create request; the next one taken is the first add.
        server.takeRequest();
        // The first add's body must not carry G1 as articleSku.
        assertTrue(!server.takeRequest().getBody().readUtf8().contains("\"articleSku\":\"G1\""));
        // Sending the same input twice leaves a single product, and that product has no article
        // sku.
        assertEquals(1, cached().get(0).getProducts().size());
        assertNull(cached().get(0).getProducts().get(0).getArticleSku());
    }

    /** A list shared while the store holds no lists (a logout cleared them) is shared all the same. */
    @Test
    public void sharingAListTheStoreDoesNotHoldSucceeds() {
        // Answer to the share request: wishlist w7, marked shared.
        server.enqueue(new MockResponse().setBody("{\"id\":\"w7\",\"title\":\"Birthday\",\"creationDate\":0,"
                + "\"type\":\"STANDARD\",\"products\":[],\"shared\":true}"));
        // Empties the repository's lists first, so the share runs on a list the store does not
        // hold.
        graph.wishlistRepositoryProvider.get().clearWishlists();
        ShareWishlistInteractor share = new ShareWishlistInteractor(graph.domainUserRepositoryProvider.get(),
                graph.wishlistRepositoryProvider.get(), graph.appConfigRepositoryProvider.get(), RuntimeEnvironment.getApplication());

        // Id and title match the queued answer.
        Result<ShareWishlistInteractor.Output, AppException> shared =
                resultOf(share.executeLiveData(new ShareWishlistInteractor.Input("w7", "Birthday", true, false)));

        assertTrue(String.valueOf(shared), shared instanceof Result.Success);
    }

    @Test
    public void aFailedCreateLeavesTheStoreUntouched() {
        // A 500 with no body for the create request.
        server.enqueue(new MockResponse().setResponseCode(500));

        Result<Wishlist, AppException> created = resultOf(create.executeLiveData(new CreateWishlistInteractor.CreateWishlistInput("Birthday", Wishlist.Type.STANDARD)));

        assertTrue(created instanceof Result.Failure);
        // The value stays null rather than an empty list: a failed create writes nothing to the
        // store.
        assertNull(cached());
    }
}
