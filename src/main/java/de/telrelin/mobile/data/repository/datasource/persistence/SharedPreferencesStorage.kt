/*
 * Implements PreferenceStore by passing each read and write straight to the injected
 * SharedPreferences. Writes use edit().apply(), so the in-memory value changes at once and is
 * saved to disk asynchronously.
 */
package de.telrelin.mobile.data.repository.datasource.persistence

import android.content.SharedPreferences

import javax.inject.Inject

class SharedPreferencesStorage @Inject constructor(private val preferences: SharedPreferences) : PreferenceStore {
    override fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return preferences.getBoolean(key, default)
    }

    override fun putInt(key: String, value: Int) =
        preferences.edit().putInt(key, value).apply()

    override fun putBoolean(key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()

    /**
     * A missing key reads as null rather than a caller default. Passing null to putString removes
     * the key.
     */
    override fun getString(key: String): String? = preferences.getString(key, null)
    override fun putString(key: String, value: String?) =
        preferences.edit().putString(key, value).apply()
}
