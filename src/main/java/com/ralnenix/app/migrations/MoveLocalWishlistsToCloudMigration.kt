/*
 * A migration with a fixed key whose run calls the app component's product interactor once with
 * Unit.
 */
package com.ralnenix.app.migrations

import android.app.Application
import com.ralnenix.base.Migration
import de.telrelin.mobile.Injector

internal class MoveLocalWishlistsToCloudMigration(private val application: Application) : Migration {

    /**
     * The key is a string literal, so renaming the class does not change it.
     */
    override fun getKey(): String = "com.ralnenix.app.migrations.MoveLocalWishlistsToCloudMigration"

    override fun run() {
        Injector.appComponent(application)
            .productInteractor
            .invoke(Unit)
    }
}
