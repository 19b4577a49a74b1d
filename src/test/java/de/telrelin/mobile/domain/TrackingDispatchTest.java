/*
 * Stores tracking batch events through the graph's TrackingRepository and counts WorkManager work
 * tagged with DispatchTrackEventsWorker's class name. Before each test WorkManager is initialized
 * again on a static pool, and the number of tagged work items that already exist is saved in
 * before, so only work enqueued by this test is counted. Events are stored on a single-thread
 * executor, and the main looper is idled, or moved ahead in virtual time, so the interactor can
 * react.
 */
package de.telrelin.mobile.domain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import de.telrelin.mobile.common.DI.components.DaggerAppComponent;
import de.telrelin.mobile.domain.interactor.DispatchTrackEventsWorker;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.tracking.BatchEvent;
import de.telrelin.mobile.domain.model.user.UserSession;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * TrackingDispatchInteractor hands the pending batch events (Room) to WorkManager's
 * DispatchTrackEventsWorker when 10 are pending or 30 s after it started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DomainTestApp.class)
public class TrackingDispatchTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * A separate thread for Room writes, which must not run on the main thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /** WorkManager keeps its first instance for the whole run (setDelegate drops only the delegate), so its pool stays. */
    private static final ExecutorService work = Executors.newFixedThreadPool(2);
    private int before;
    private DaggerAppComponent graph;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(BackendEnv.BACKEND_URL, server.url("/").toString());
        DomainTestApp app = (DomainTestApp) RuntimeEnvironment.getApplication();
        // Clearing the delegate lets initialize below run again instead of throwing because
        // WorkManager is already set up.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(work).setTaskExecutor(work).build());
        graph = app.graph();
        // Counted before the interactor starts, so dispatches() counts only what this test
        // enqueues.
        before = dispatchWork().size();
        // The 30-second timer starts here.
        graph.trackingDispatchInteractorProvider.get().execute(Unit.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        // Only io is shut down; the static work pool is reused by the next test.
        io.shutdown();
        System.clearProperty(BackendEnv.BACKEND_URL);
        server.shutdown();
    }

    /** The dispatch work this test enqueued. */
    private int dispatches() throws Exception {
        return dispatchWork().size() - before;
    }

    private List<WorkInfo> dispatchWork() throws Exception {
        // Idling first lets any pending enqueue on the main looper finish before the query.
        shadowOf(Looper.getMainLooper()).idle();
        return graph.workManagerProvider.get().getWorkInfosByTag(DispatchTrackEventsWorker.class.getName()).get();
    }

    /** Stores events as UserTrackingUseCase does (TrackingRepository.sendBatch), off the main thread like Room wants. */
    private void storeEvents(int count) throws Exception {
        // get() waits until all events are stored and passes on any exception; returning null
        // makes the lambda a Callable.
        io.submit(() -> {
            for (int i = 0; i < count; i++) {
                graph.trackingRepositoryProvider.get().sendBatch(new BatchEvent(new UserSession("u" + i, "", "", ""),
                        BatchEvent.Action.VIEW, new Date(), BatchEvent.Type.USER_ACTIVITY, Collections.emptyMap()));
            }
            return null;
        }).get();
    }

    @Test
    public void tenPendingEventsEnqueueOneDispatch() throws Exception {
        storeEvents(9);
        Thread.sleep(300);
        // Nine pending events are below the threshold of ten, and 300 ms gives a wrong dispatch
        // time to show up.
        assertEquals(0, dispatches());

        // The tenth pending event reaches the threshold.
        storeEvents(1);
        DomainTestApp.await(() -> {
            try {
                return dispatches() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void fewEventsAreDispatchedAfterThirtySeconds() throws Exception {
        storeEvents(1);
        // Virtual time: 29 s after the interactor started, one second short of the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, dispatches());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 30th second fires the timer, and the single stored event is dispatched.
        assertEquals(1, dispatches());
    }
}
