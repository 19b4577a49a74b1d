/*
 * Declares three abstract operations on PersonalAreaPOPEntity rows: clear them all, observe all of
 * them as LiveData, and insert any number.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.model.room.PersonalAreaPOPEntity;

import java.util.List;

public abstract class PersonalAreaPOPDao {
    public abstract void clear();

    public abstract LiveData<List<PersonalAreaPOPEntity>> getAll();

    public abstract void insert(PersonalAreaPOPEntity... entities);
}
