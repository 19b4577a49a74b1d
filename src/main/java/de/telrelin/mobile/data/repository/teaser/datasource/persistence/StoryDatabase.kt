/*
 * Declares an empty Room database type with no DAOs or migrations.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence

import androidx.room.RoomDatabase

abstract class StoryDatabase : RoomDatabase() {

}
