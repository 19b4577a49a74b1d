/*
 * Builds the consent chain. It creates one headless consent SDK from the context and a
 * OneTrustDataSource that wraps that SDK together with local and app config. It also binds
 * ConsentRepository to a OneTrustConsentRepository. Each method carries @Singleton, so a component
 * with that scope builds each object once.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import de.telrelin.mobile.data.repository.consent.ConsentRepository;
import de.telrelin.mobile.data.repository.consent.OneTrustConsentRepository;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.AppConfigStore;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;

import javax.inject.Singleton;

/**
 * Creates the consent SDK and the data source and repository that read it.
 */
public class ConsentModule {

    @Singleton
    public OTPublishersHeadlessSDK createOneTrustSdk(Context context) {
        return new OTPublishersHeadlessSDK(context);
    }

    /**
     * Receives the SDK produced by createOneTrustSdk when both are wired through the same
     * component.
     */
    @Singleton
    public OneTrustDataSource createConsentDataSource(OTPublishersHeadlessSDK sdk, Context context,
            LocalConfigDataSource localConfigDataSource, AppConfigStore appConfigStore) {
        return new OneTrustDataSource(sdk, context, localConfigDataSource, appConfigStore);
    }

    /**
     * Returns its argument, so ConsentRepository and OneTrustConsentRepository resolve to one
     * object for a caller.
     */
    @Singleton
    public ConsentRepository bindConsentRepository(OneTrustConsentRepository repository) {
        return repository;
    }
}
