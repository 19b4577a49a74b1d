/*
 * Declares clearing, LiveData observation of every row, and varargs insertion for SearchEntity
 * rows, leaving each to a subclass.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.model.room.SearchEntity;

import java.util.List;

public abstract class SearchDao {
    public abstract void clear();

    public abstract LiveData<List<SearchEntity>> getAll();

    public abstract void insert(SearchEntity... entities);
}
