/*
 * Provides the push SDK singletons and builds the push data source from them, together with
 * consent, config, analytics, executor and advertising-id inputs. The repository binding hands
 * back the injected PushRepositoryImpl under its PushNotificationRepository interface.
 */
package de.telrelin.mobile.common.DI.modules;

import android.app.Application;
import android.content.Context;

import com.urbanairship.UAirship;
import com.urbanairship.accengage.Accengage;
import com.urbanairship.messagecenter.MessageCenter;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.repository.push.PushNotificationRepository;
import de.telrelin.mobile.data.repository.push.PushRepositoryImpl;
import de.telrelin.mobile.data.repository.push.datasource.PushLibraryDataSource;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Singleton;

/**
 * Creates the push SDK instances and the push data source and repository built on them. The SDK
 * takes off once on the first request; the message centre and Accengage come after it.
 */
public class AirshipModule {

    @Singleton
    public UAirship createUAirship(Context context) {
        // takeOff is given the application context cast to Application, and that cast throws
        // ClassCastException if the context is not one. shared() is read only after takeOff has
        // been called here.
        UAirship.takeOff((Application) context.getApplicationContext());
        return UAirship.shared();
    }

    @Singleton
    public Accengage createAccengage() {
        return Accengage.shared();
    }

    @Singleton
    public MessageCenter messageCenter() {
        return MessageCenter.shared();
    }

    @Singleton
    public PushLibraryDataSource pushDatasource(Context context, OneTrustDataSource oneTrustDataSource,
            LocalConfigDataSource localConfigDataSource, FirebaseTracker firebaseTracker,
            ExecutorProvider executor, StringSupplier advertisingIdProvider, UAirship airship,
            Accengage accengage, MessageCenter messageCenter) {
        // All three SDK objects arrive as parameters, so building the data source first resolves
        // UAirship, and with it runs takeOff.
        return new PushLibraryDataSource(context, oneTrustDataSource, localConfigDataSource, firebaseTracker, executor, advertisingIdProvider, airship, accengage, messageCenter);
    }

    @Singleton
    public PushNotificationRepository pushRepository(PushRepositoryImpl repository) {
        // Returns the very object it receives; how PushRepositoryImpl is constructed decides its
        // dependencies.
        return repository;
    }
}
