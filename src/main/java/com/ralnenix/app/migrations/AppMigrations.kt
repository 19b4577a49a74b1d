/*
 * Registers the app's two data migrations with the base migration runner and installs a listener
 * that reports any failing migration. Both migrations and the listener are set up before
 * delegating to the base onCreate, so they are in place when the base runner continues. A failure
 * is logged with the migration's simple class name and then passed to the app component's web view
 * interactor.
 */
package com.ralnenix.app.migrations

import android.app.Application
import com.ralnenix.base.KeyValueStore
import com.ralnenix.base.Migration
import com.ralnenix.base.MigrationRunner
import com.ralnenix.base.ServiceContainer
import de.telrelin.mobile.Injector

class AppMigrations(
    private val application: Application,
    private val preferences: KeyValueStore
) : MigrationRunner(preferences) {

    override fun onCreate(dependencies: ServiceContainer) {
        // Migrations are added in this order: the preferences migration first, then the wishlist
        // move.
        addMigration(
            PreferencesMigration(
                application,
                preferences
            )
        )
        addMigration(MoveLocalWishlistsToCloudMigration(application))
        setFailureListener(object : MigrationRunner.MigrationFailureListener {
            override fun onMigrationFailed(migration: Migration, throwable: Throwable) {
                // The app component is looked up only when a failure is reported, not during
                // setup.
                val dependenciesInjector = Injector.appComponent(application)

                dependenciesInjector.logger.logException(
                    throwable,
                    "Migration ${migration::class.java.simpleName} failed"
                )
                dependenciesInjector.webViewInteractor.execute(throwable)
            }
        })

        super.onCreate(dependencies)
    }
}
