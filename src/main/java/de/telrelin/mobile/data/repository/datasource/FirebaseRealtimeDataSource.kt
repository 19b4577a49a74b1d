/*
 * Exposes Firebase Realtime Database boolean flags as LiveData, and switches the database
 * connection on or off based on consent and the local app configuration. The connection is put
 * offline in the constructor and only goes online when updateDatabaseState finds all three
 * conditions true, so listeners added earlier by observeValue get no server data until then. Each
 * observeValue call attaches its own listener and returns a new LiveData that carries the old and
 * new value, while databaseEnabled holds the last online or offline decision for observers.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker
import de.telrelin.mobile.domain.model.app.BooleanRealTimeDataChange
import de.telrelin.mobile.domain.model.tracking.Sdk

import javax.inject.Inject

class FirebaseRealtimeDataSource @Inject constructor(
    private val firebaseDatabase: FirebaseDatabase,
    private val firebaseCrashlyticsDataSource: CrashlyticsTracker,
    private val oneTrustDataSource: OneTrustDataSource,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val logger: Logger
) {
    /**
     * Holds the last connection decision. It is set with postValue, so observers receive false
     * asynchronously after construction.
     */
    private val databaseEnabled = MutableLiveData<Boolean>()
    
    init {
        // Going offline before anything else keeps the database disconnected until
        // updateDatabaseState decides otherwise.
        firebaseDatabase.goOffline()
        databaseEnabled.postValue(false)
    }

    fun observeValue(key: String): MutableLiveData<BooleanRealTimeDataChange> {
        val firebaseBooleanLiveData = MutableLiveData<BooleanRealTimeDataChange>()

        // The listener below captures this previous value, so each change reports what it
        // replaced; because it starts at null, the first event always has old = null.
        var value: Boolean? = null
        val ref: DatabaseReference = firebaseDatabase.getReference(key)

        ref.addValueEventListener(object : ValueEventListener {
            // Read failures are only logged and reported, and nothing is posted, so observers keep
            // their last value.
            override fun onCancelled(databaseError: DatabaseError) {
                firebaseCrashlyticsDataSource.logException(databaseError.toException())
                logger.logInfo("FirebaseRealtimeDataSource", "Failed to read value.", databaseError.toException())
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val old = value
                    try {
                        // A stored value that is not a boolean, such as a string or number, throws
                        // ClassCastException here and becomes null instead of ending the callback.
                        value = dataSnapshot.getValue() as Boolean
                    } catch (e: ClassCastException) {
                        firebaseCrashlyticsDataSource.logException(e)
                        logger.logDebug("FirebaseRealtimeDataSource", "Value is not a boolean")
                        value = null
                    }

                    // This is posted even when nothing changed or the value became null; for
                    // example, after a bad type the change is old = true and new = null.
                    firebaseBooleanLiveData.postValue(
                        BooleanRealTimeDataChange(old, value))
                    logger.logVerbose("FirebaseRealtimeDataSource", "New value is: $value")
                } else {
                    // A missing key posts nothing and leaves value as it was, so the next existing
                    // snapshot still reports the earlier value as old.
                    logger.logVerbose("FirebaseRealtimeDataSource", "New value is null")
                }
            }
        })

        return firebaseBooleanLiveData
    }
    /**
     * These getters read consent and config on every access, so updateDatabaseState always uses
     * current state.
     */
    val isFirebaseEnabled: Boolean get() = oneTrustDataSource.isSdkEnabled(Sdk.FIREBASE)
    public fun getDatabaseEnabled(): MutableLiveData<Boolean> = databaseEnabled
    val isDowntimeMessageEnabled: Boolean get() = applicationLocalDatasource.getAppConfig().features.downtimeMessageEnabled
    val isApplicationDisabled: Boolean get() = applicationLocalDatasource.shouldOpenFullScreen()

    // The database connection is only kept while Firebase is allowed, the app is usable and downtime messages are enabled
    fun updateDatabaseState() {
        // If any one condition fails, for example downtime messages being disabled in the config,
        // the database goes offline and false is posted.
        if (isFirebaseEnabled && !isApplicationDisabled && isDowntimeMessageEnabled) {
            firebaseDatabase.goOnline()
            databaseEnabled.postValue(true)
        } else {
            firebaseDatabase.goOffline()
            databaseEnabled.postValue(false)
        }
    }
}
