/*
 * Builds WebViewPresenter instances for javax.inject. It holds seven providers, and each get()
 * asks every provider for one value and passes the results, in constructor order, to newInstance,
 * which calls the WebViewPresenter constructor. Because the providers are read only inside get(),
 * creating the factory creates no dependencies. create is a static shortcut for the constructor,
 * and newInstance lets code that already holds the seven dependencies build the presenter without
 * providers.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.CookiesInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.TrackingUrlInteractor;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentUrlInteractor;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, which lets get() declare WebViewPresenter as a covariant
 * return of Object get().
 */
public final class ConsentPresenterFactory implements Provider {
    public final Provider<AppConfigInteractor> configInteractor;
    /**
     * Field names do not follow the provided types: this one supplies a TrackingUseCase, and
     * consentInteractor an AppPreferences, so wire by type and position rather than by name.
     */
    public final Provider<TrackingUseCase> settingsInteractor;
    public final Provider<UserInfoInteractor> sessionInteractor;
    public final Provider<CookiesInteractor> trackingInteractor;
    public final Provider<AppPreferences> consentInteractor;
    public final Provider<TrackingUrlInteractor> consentStateInteractor;
    public final Provider<ConsentUrlInteractor> consentEventInteractor;

    public ConsentPresenterFactory(Provider<AppConfigInteractor> configInteractor, Provider<TrackingUseCase> settingsInteractor, Provider<UserInfoInteractor> sessionInteractor, Provider<CookiesInteractor> trackingInteractor, Provider<AppPreferences> consentInteractor, Provider<TrackingUrlInteractor> consentStateInteractor, Provider<ConsentUrlInteractor> consentEventInteractor) {
        this.configInteractor = configInteractor;
        this.settingsInteractor = settingsInteractor;
        this.sessionInteractor = sessionInteractor;
        this.trackingInteractor = trackingInteractor;
        this.consentInteractor = consentInteractor;
        this.consentStateInteractor = consentStateInteractor;
        this.consentEventInteractor = consentEventInteractor;
    }

    public static ConsentPresenterFactory create(Provider<AppConfigInteractor> configInteractor, Provider<TrackingUseCase> settingsInteractor, Provider<UserInfoInteractor> sessionInteractor, Provider<CookiesInteractor> trackingInteractor, Provider<AppPreferences> consentInteractor, Provider<TrackingUrlInteractor> consentStateInteractor, Provider<ConsentUrlInteractor> consentEventInteractor) {
        return new ConsentPresenterFactory(configInteractor, settingsInteractor, sessionInteractor, trackingInteractor, consentInteractor, consentStateInteractor, consentEventInteractor);
    }

    public static WebViewPresenter newInstance(AppConfigInteractor configInteractor, TrackingUseCase settingsInteractor, UserInfoInteractor sessionInteractor, CookiesInteractor trackingInteractor, AppPreferences consentInteractor, TrackingUrlInteractor consentStateInteractor, ConsentUrlInteractor consentEventInteractor) {
        return new WebViewPresenter(configInteractor, settingsInteractor, sessionInteractor, trackingInteractor, consentInteractor, consentStateInteractor, consentEventInteractor);
    }

    @Override
    public WebViewPresenter get() {
        // Calls each provider once, in parameter order, and returns a new WebViewPresenter on
        // every call.
        return newInstance(configInteractor.get(), settingsInteractor.get(), sessionInteractor.get(), trackingInteractor.get(), consentInteractor.get(), consentStateInteractor.get(), consentEventInteractor.get());
    }
}
