/*
 * Stores per-user values (the data subject identifier, its type and a UI mode type) in one
 * preferences store. The store is either passed in by the caller or a default one tagged for the
 * default user. Each setter writes through apply(), so disk writes happen asynchronously.
 */
package com.lansano.otpublishers.headless.Internal;

import android.content.Context;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public class UserPreferences {

    public final SharedPreferencesStore store;

    public UserPreferences(Context context, SharedPreferencesStore preferences) {
        store = preferences;
    }

    public UserPreferences(Context context) {
        store = new SharedPreferencesStore(context, "OTT_DEFAULT_USER");
    }

    public String getDataSubjectIdentifier() {
        // A missing key yields the empty default, and the null check ensures callers never receive
        // null.
        String id = store.getPreferences().getString("OTT_DATA_SUBJECT_IDENTIFIER", "");
        if (id == null) {
            id = "";
        }
        return id;
    }
    public void setDataSubjectIdentifierType(int type){
        store.getPreferences().edit().putInt("OTT_DATA_SUBJECT_IDENTIFIER_TYPE",type).apply();
    }


    public void setDataSubjectIdentifier(String id) {
        store.getPreferences().edit().putString("OTT_DATA_SUBJECT_IDENTIFIER", id).apply();
    }


    /**
     * @return the saved UI mode type, 102 when none has been saved
     */
    public int getUiModeType() {

        // The key is read twice, once for the log and once for the result, and both reads default
        // to 102.
        OTLogger.m("OneTrust", "ui type " + store.getPreferences().getInt("OT_UI_MODE_TYPE",
                102));

        return store.getPreferences().getInt("OT_UI_MODE_TYPE"
                , 102);
    }
    public void setUiModeType(int uiPreferenceType){
        store.getPreferences().edit().putInt("OT_UI_MODE_TYPE",uiPreferenceType).apply();
    }

}
