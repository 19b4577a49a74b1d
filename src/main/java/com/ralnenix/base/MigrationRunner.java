/*
 * Runs each added Migration at most once across app starts and records completion as a boolean
 * flag in a KeyValueStore. Migrations run in the order they were added, when the container calls
 * onCreate, so they must be added before createAll.
 */
package com.ralnenix.base;

import java.util.ArrayList;
import java.util.List;

public class MigrationRunner implements LifecycleComponent {
    public final KeyValueStore storage;
    public MigrationFailureListener failureListener;
    public final List<Migration> migrations = new ArrayList<Migration>();

    public MigrationRunner(KeyValueStore storage) {
        this.storage = storage;
    }

    public void addMigration(Migration migration) {
        migrations.add(migration);
    }

    public final String migrationKey(Migration migration) {
        // For a getKey of "v2" the flag key is COM_OG_BASE_MIGRATIONS#v2; a changed key makes that
        // migration run again.
        return "COM_OG_BASE_MIGRATIONS#" + migration.getKey();
    }

    public final void runMigration(Migration migration) {
        try {
            migration.run();
        } catch (Throwable e) {
            if (failureListener != null) {
                failureListener.onMigrationFailed(migration, e);
            }
        }
    }

    public void setFailureListener(MigrationFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public void onCreate(ServiceContainer container) {
        for (Migration migration: migrations) {
            String key = migrationKey(migration);
            if (storage.getBoolean(key, false))
                continue;
            runMigration(migration);
            // The flag is set even after a caught failure, so a failed migration is not retried.
            storage.putBoolean(key, true);
        }
    }

    @Override
    public void onDestroy(ServiceContainer container) {

    }

    public interface MigrationFailureListener {
        /**
         * report a migration failure
         *
         * @param migration the migration that failed
         * @param throwable the failure
         */
        void onMigrationFailed(Migration migration, Throwable throwable);
    }
}
