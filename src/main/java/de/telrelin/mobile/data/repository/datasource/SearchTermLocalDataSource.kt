/*
 * Keeps search history in the app database and reads it back as SearchTerm objects. Writes convert
 * each term to a SearchEntity before insertion. getSearchTerms wraps the DAO's LiveData in a
 * MediatorLiveData whose SearchTermObserver maps every emitted entity list back through this
 * class's extension functions.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import de.telrelin.mobile.data.model.room.SearchEntity
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm

import javax.inject.Inject

/**
 * Search history stored in the app database through the DAO returned by searchDao.
 */
class SearchTermLocalDataSource @Inject constructor(
    private val appDatabase: AppDatabase
) : SearchHistoryDataSource {

    override fun addSearchTerms(vararg searchTerm: SearchTerm) {
        // Each term is mapped to an entity and spread into the vararg insert; calling with no
        // terms passes an empty array.
        appDatabase.searchDao().insert(*searchTerm.map { it.toEntity() }.toTypedArray())
    }

    override fun clearSearchTerms() {
        appDatabase.searchDao().clear()
    }

    override fun getSearchTerms(): LiveData<List<SearchTerm>> {
        // Each call returns a new mediator; it only receives DAO updates while it has active
        // observers.
        val liveData = MediatorLiveData<List<SearchTerm>>()
        liveData.addSource(appDatabase.searchDao().getAll(),
            SearchTermObserver(
                liveData,
                this
            )
        )
        return liveData
    }

    /**
     * Public member extension so that SearchTermObserver can reach it through with(dataSource).
     */
    fun SearchEntity.toSearchTerm(): SearchTerm {
        val obj = SearchTerm()
        obj.label = label
        obj.term = term
        return obj
    }

    fun SearchTerm.toEntity(): SearchEntity {
        // Only label and term are copied across.
        return  SearchEntity(
            label = label,
            term = term
        )
    }
}
