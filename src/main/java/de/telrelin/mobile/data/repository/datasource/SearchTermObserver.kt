/*
 * Relays each list from the search DAO's LiveData into a MutableLiveData of SearchTerm, converting
 * entries with SearchTermLocalDataSource's extension function.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import de.telrelin.mobile.data.model.room.SearchEntity
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm

class SearchTermObserver(
    private val liveData: MutableLiveData<List<SearchTerm>>,
    private val dataSource: SearchTermLocalDataSource
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Unchecked cast: the source must emit List<SearchEntity>, and a null emission throws
        // here.
        publish(t as List<SearchEntity>)
    }

    private fun publish(result: List<SearchEntity>) {
        // with(dataSource) brings the member extension toSearchTerm into scope; value is set
        // synchronously, so this must run on the main thread.
        with(dataSource) {
            liveData.value = result.map { it.toSearchTerm() }
        }
    }
}
