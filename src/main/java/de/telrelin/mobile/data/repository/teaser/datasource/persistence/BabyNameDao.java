/*
 * Abstract access to baby name rows: read them all, delete rows by name, and insert a batch.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import de.telrelin.mobile.data.model.room.BabyNameEntity;

import java.util.List;

public abstract class BabyNameDao {
    public abstract List<BabyNameEntity> getAllBabyNames();

    public abstract void deleteByNames(String... names);

    public abstract void insertAll(BabyNameEntity... babyNameEntities);
}
