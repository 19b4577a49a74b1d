/*
 * Checks the dependency graph that the Application builds. Resolving DependenciesInjector twice
 * must give the same AppComponent. Its singleton getters must hand out one instance each,
 * including getters under different names for the same object. A PresenterViewComponent built on
 * top of that graph must inject a SearchFragment with a factory that can create a presenter.
 */
package de.telrelin.mobile.common.DI;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.ViewModelProvider;
import com.ralnenix.app.core.Main;
import com.ralnenix.app.ui.ShopScreen;
import de.telrelin.mobile.common.DI.components.AppComponent;
import de.telrelin.mobile.common.DI.components.PresenterViewComponent;
import de.telrelin.mobile.common.DI.modules.EmptyModuleHolder;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.presenter.MenuConfigPresenter;
import de.telrelin.mobile.presentation.view.SearchFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The root graph as the Application builds it, and a screen component on top of it. */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // The back end is started once for the class so that the back-end URL property is set
        // before the graph is used.
        ShopScreen.backend();
    }

    @Test
    public void theApplicationBuildsOneGraphWithOneInstanceOfEachSingleton() {
        AppComponent graph = Main.resolve(DependenciesInjector.class).getAppComponent();
        assertSame(graph, Main.resolve(DependenciesInjector.class).getAppComponent());
        // Getters under several names hand out the same singleton.
        assertSame(graph.getWishlistRepository(), graph.getUserRepository());
        assertSame(graph.getTeaserRepository(), graph.getCustomerRepository());
        // Calling one getter twice checks that the binding is kept as a single instance rather
        // than created anew on each call.
        assertSame(graph.getAccountRepository(), graph.getAccountRepository());
        assertSame(graph.getBasketRepository(), graph.getBasketRepository());
        // The two consent getters must return one shared object.
        assertSame(graph.getConsentSdk(), graph.getOneTrustSdk());
        assertSame(graph.getJsonParser(), graph.getJsonParser());
        assertSame(graph.getNoRetriesClient(), graph.getNoRetriesClient());
    }

    @Test
    public void aScreenComponentInjectsItsScreen() {
        SearchFragment screen = new SearchFragment();
        // The app component is the builder's parent, plus an EmptyModuleHolder. inject then fills
        // the screen's fields, including viewModelFactory.
        PresenterViewComponent.builder()
                .setComponent(Main.resolve(DependenciesInjector.class).getAppComponent())
                .module(new EmptyModuleHolder())
                .build()
                .inject(screen);
        ViewModelProvider.Factory factory = screen.viewModelFactory;
        // A non-null presenter shows that the injected factory can reach the bindings
        // MenuConfigPresenter needs.
        assertNotNull(factory.create(MenuConfigPresenter.class));
    }
}
