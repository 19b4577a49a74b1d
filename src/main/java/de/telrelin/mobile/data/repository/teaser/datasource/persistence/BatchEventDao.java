/*
 * Declares the four operations on stored tracking batches: adding one, deleting several by id,
 * reading them all, and a row count observed as LiveData.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.model.room.BatchEventEntity;

import java.util.List;

/**
 * Access to the stored tracking batches, kept until they are sent and deleted by id.
 */
public abstract class BatchEventDao {
    public abstract void insert(BatchEventEntity entity);

    public abstract void delete(List<Long> ids);

    public abstract List<BatchEventEntity> getAll();

    public abstract LiveData<Integer> getCount();
}
