/*
 * Opens the app's Room database through a builder that registers all ten migrations. It starts
 * once from a version-1 SQLite file built by hand and once from an empty location. The first test
 * writes the old schema and one row with the platform SQLiteDatabase, closes it, and lets Room
 * upgrade it. The second creates the database, writes, closes, and reopens it. Each test uses its
 * own file name, and every handle is closed before the file is opened again.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import de.telrelin.mobile.data.model.room.StripeTeaserEntity;
import de.telrelin.mobile.data.model.room.UserSessionCookiesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The Room database as AppModule builds it: AppDatabase_Impl with the migrations 1 to 11. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseMigrationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every step from 1 to 11 is registered; Room fails to open an old file when a step on its
     * path is missing.
     */
    private AppDatabase open(String name) {
        AppDatabase.Companion m = AppDatabase.Companion;
        // allowMainThreadQueries is needed because the DAO calls in these tests run on the test
        // thread, which Room would reject as the main thread.
        return Room.databaseBuilder(context, AppDatabase.class, name)
                .addMigrations(m.getMIGRATION_1_2(), m.getMIGRATION_2_3(), m.getMIGRATION_3_4(), m.getMIGRATION_4_5(),
                        m.getMIGRATION_5_6(), m.getMIGRATION_6_7(), m.getMIGRATION_7_8(), m.getMIGRATION_8_9(),
                        m.getMIGRATION_9_10(), m.getMIGRATION_10_11())
                .allowMainThreadQueries()
                .build();
    }

    /** A version-1 file (only StripeTeaserEntity; MIGRATION_1_2 onwards create the rest) opens at 11. */
    @Test
    public void version1DatabaseMigratesTo11AndPassesRoomValidation() {
        File file = context.getDatabasePath("v1.db");
        // The databases directory may not exist yet, and openOrCreateDatabase does not create
        // parent directories.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE `StripeTeaserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text` TEXT, `link` TEXT)");
        // The first row under AUTOINCREMENT gets id 1, which the migrated read below expects.
        v1.execSQL("INSERT INTO StripeTeaserEntity (text, link) VALUES ('Sale', 'https://shop.example/sale')");
        // Version 1 makes Room run MIGRATION_1_2 through MIGRATION_10_11 in order when it opens
        // the file.
        v1.setVersion(1);
        // Closed so that Room alone opens the file afterwards.
        v1.close();

        AppDatabase db = open("v1.db");
        // The first DAO call opens the file: migrations run, then onValidateSchema must accept it.
        assertEquals(new StripeTeaserEntity(1, "Sale", "https://shop.example/sale"), db.stripeTeaserDao().getStripeTeaser());
        // This table does not exist at version 1, so a successful insert and read shows the
        // migrations created it.
        UserSessionCookiesEntity session = new UserSessionCookiesEntity("user", "client", "auth", "session", 0);
        db.userSessionCookiesDao().insertSession(session);
        assertEquals(session, db.userSessionCookiesDao().getSession());
        assertEquals(11, db.getOpenHelper().getReadableDatabase().getVersion());
        db.close();
    }

    /** A fresh install takes createAllTables instead; the stored identity must pass on reopening. */
    @Test
    public void freshDatabaseIsCreatedAndReopens() {
        AppDatabase db = open("fresh.db");
        // First write on an empty table, so this one is a plain insert.
        db.stripeTeaserDao().upsertStripeTeaser(new StripeTeaserEntity(1, "old", null));
        // Same key: the insert is ignored (-1), so upsert updates the row instead.
        db.stripeTeaserDao().upsertStripeTeaser(new StripeTeaserEntity(1, "new", "https://shop.example/new"));
        db.close();

        // Reopening goes through Room's identity check against the schema it recorded at creation.
        AppDatabase reopened = open("fresh.db");
        assertEquals(new StripeTeaserEntity(1, "new", "https://shop.example/new"), reopened.stripeTeaserDao().getStripeTeaser());
        reopened.close();
    }
}
