/*
 * Declares clearing, a plain synchronous list of all rows, and varargs insertion for StoryEntity
 * rows.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import de.telrelin.mobile.data.model.room.StoryEntity;

import java.util.List;

public abstract class StoryDao {
    public abstract void clear();

    public abstract List<StoryEntity> getAll();

    public abstract void insert(StoryEntity... entities);
}
