/*
 * Holds the state for the baby-name screens: a paged list of search results, a total-name count,
 * and the list of locally saved names. The search methods replace the one source feeding the paged
 * list, and the two load-count methods route count responses into one shared total. Saving or
 * deleting a name triggers loadBabyNames, which swaps the source watched for the saved list. The
 * find and contains helpers read the current values synchronously, so they report nothing until
 * the matching LiveData has emitted. onCleared detaches the saved-names observer.
 */
package de.telrelin.mobile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.BabynameInteractor
import de.telrelin.mobile.domain.interactor.BabynameListInteractor
import de.telrelin.mobile.domain.interactor.GetBabynamesInteractor
import de.telrelin.mobile.domain.interactor.SaveBabynameInteractor
import de.telrelin.mobile.domain.interactor.SaveBabynameUseCase
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.model.Babyname
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.tracking.TrackingEvent

import javax.inject.Inject
import javax.inject.Named

class BabyNameViewModel @Inject constructor(
    private val getBabyNameUseCase: BabynameInteractor,
    private val getSimilarNameUseCase: GetBabynamesInteractor,
    private val saveNameLocallyUseCase: SaveBabynameUseCase,
    private val deleteBabyNameUseCase: SaveBabynameInteractor,
    private val getLocalBabyNamesUseCase: BabynameListInteractor,
    @Named("webtrekk_adjust")
    private val trackingInteractor: TrackingInteractor,
    private val getAppConfigInteractor: AppConfigInteractor
) : ViewModel() {

    /**
     * Receives values from at most one source at a time, tracked in pagedSource, so it always
     * shows the result of the most recent search.
     */
    private val pagedNames: MediatorLiveData<PagedList<Babyname>> by lazy {
        MediatorLiveData<PagedList<Babyname>>()
    }
    fun getPagedNames(): LiveData<PagedList<Babyname>> {
        return pagedNames
    }
    /**
     * Checks only the PagedList currently held and returns null when no search has emitted yet or
     * no item has this exact name.
     */
    fun findPagedName(name: String): Babyname? {
        return pagedNames.value?.firstOrNull { it.name == name }
    }

    /**
     * Both loadTotalNames and loadSimilarNames feed this count, so whichever response emits last
     * decides the value.
     */
    private val totalNames : MediatorLiveData<Int> by lazy {  MediatorLiveData<Int>() }
    private val babyNames: MediatorLiveData<List<Babyname>> by lazy { MediatorLiveData<List<Babyname>>() }

    /**
     * Remembers the current search source so the next search can detach it from pagedNames.
     */
    private var pagedSource: LiveData<PagedList<Babyname>>? = null
    /**
     * Watched with observeForever rather than through a mediator, so it has to be detached by hand
     * in loadBabyNames and onCleared.
     */
    private var localNamesSource: LiveData<Result<List<Babyname>, AppException>>? = null
    /**
     * Turns a failure or a null result into an empty list, so an error clears the saved names
     * instead of keeping an old list.
     */
    private val localNamesObserver = object : Observer<Result<List<Babyname>, AppException>> {
        override fun onChanged(t: Result<List<Babyname>, AppException>?) {
            babyNames.value = when (t) {
                is Result.Success -> t.value
                else -> emptyList()
            }
        }
    }

    /**
     * Removes the forever observer so the last local-names source stops pushing updates into this
     * ViewModel once it is cleared.
     */
    override fun onCleared() {
        localNamesSource?.removeObserver(localNamesObserver)
        super.onCleared()
    }

    /**
     * Forwards a tracking event to the tracking interactor.
     */
    fun trackEvent(type: TrackingEvent.Type, trackingEvent: TrackingEvent){
        trackingInteractor.trackEvent(type, trackingEvent)
    }

    fun containsName(name: String): Boolean {
        // The safe call yields null while nothing is loaded, and comparing with true turns that
        // into false.
        return babyNames.value != null && babyNames.value?.any {
            it.name == name
        } == true
    }

    fun getAppConfig(): AppConfig {
        return getAppConfigInteractor.getConfig()
    }

    fun deleteName(name: String){
        // Reloads the saved names after any result, whether the delete succeeded or failed.
        deleteBabyNameUseCase(name).observeForever(object : Observer<Result<Unit, AppException>> {
            override fun onChanged(t: Result<Unit, AppException>?) {
                loadBabyNames()
            }
        })
    }

    fun getTotalNames(): LiveData<Int> {
        return totalNames
    }

    fun getBabyNames(): LiveData<List<Babyname>> {
        return babyNames
    }

    fun findBabyName(name: String): Babyname? {
        return babyNames.value?.firstOrNull { it.name == name }
    }

    fun loadBabyNames() {
        // Detaching first means only the newest source updates babyNames, so a late emission from
        // an earlier load cannot overwrite it.
        localNamesSource?.removeObserver(localNamesObserver)
        val source = getLocalBabyNamesUseCase(Unit)
        localNamesSource = source
        source.observeForever(localNamesObserver)
    }

    fun loadTotalNames() {
        val namesResponse = getBabyNameUseCase.getNames()
        // Drop an earlier registration of the same source before adding it again
        totalNames.removeSource(namesResponse)
        // A null emission is skipped, so the previous count stays in place.
        totalNames.addSource(namesResponse) {
            it?.let {
                totalNames.value = it.totalNames
            }
        }
    }

    fun loadSimilarNames() {
        // Works like loadTotalNames, but the count comes from the similar-name response.
        val namesResponse = getSimilarNameUseCase.getNamesResponse()
        totalNames.removeSource(namesResponse)
        totalNames.addSource(namesResponse) {
            it?.let {
                totalNames.value = it.totalNames
            }
        }
    }

    fun searchNames(gender: String?, lastName: String?, startsWith: String?, languageArea: String?) {
        val names = getBabyNameUseCase(BabynameInteractor.BabynameInput(gender, lastName, startsWith, languageArea))
        // Removing the previous source keeps results from an earlier search out of the list. For
        // example, after one search for gender "f" and a second for startsWith "A", only the
        // second search's pages reach observers.
        pagedSource?.let { pagedNames.removeSource(it) }
        pagedSource = names
        pagedNames.addSource(names) {
            pagedNames.value = it
        }
    }

    fun searchSimilarNames(gender: String?, similarName: String) {
        val names = getSimilarNameUseCase(GetBabynamesInteractor.BabynameSearchInput(gender, similarName))
        pagedSource?.let { pagedNames.removeSource(it) }
        pagedSource = names
        pagedNames.addSource(names) {
            pagedNames.value = it
        }
    }

    fun saveName(name: Babyname){
        // Like deleteName, this refreshes the saved names whatever the outcome of the save.
        saveNameLocallyUseCase(name).observeForever(object: Observer<Result<Babyname, AppException>>{
            override fun onChanged(t: Result<Babyname, AppException>?) {
               loadBabyNames()
            }
        })
    }
}
