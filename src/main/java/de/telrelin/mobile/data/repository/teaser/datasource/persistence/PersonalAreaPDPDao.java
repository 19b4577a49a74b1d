/*
 * Declares three abstract operations on PersonalAreaPDPEntity rows: clear them all, observe all of
 * them as LiveData, and insert any number.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.model.room.PersonalAreaPDPEntity;

import java.util.List;

public abstract class PersonalAreaPDPDao {
    public abstract void clear();

    public abstract LiveData<List<PersonalAreaPDPEntity>> getAll();

    public abstract void insert(PersonalAreaPDPEntity... entities);
}
