/*
 * Maps each language area to two string resources: a parameter value and a display name.
 * resolveParamInfo goes the other way, from a display name back to its parameter value.
 */
package de.telrelin.mobile.presentation.model

import android.content.Context
import androidx.annotation.StringRes
import de.telrelin.mobile.R

enum class LanguageArea(@StringRes val paramInfo:Int, @StringRes val nameRes:Int) {

    UNKNOWN(R.string.language_area_unknown_paraminfo, R.string.choose_language_area),
    TRADITIONAL(R.string.language_area_traditional_paraminfo, R.string.tradional_names),
    GERMAN(R.string.language_area_german_paraminfo, R.string.german_names),
    SCANDINAVIAN(R.string.language_area_scandinavian_paraminfo, R.string.scandinavian_names),
    BENELUX(R.string.language_area_benelux_paraminfo, R.string.benelux_names),
    AMERICAN(R.string.language_area_american_paraminfo, R.string.american_names),
    BRITISH(R.string.language_area_british_paraminfo, R.string.british_names),
    FRENCH(R.string.language_area_french_paraminfo, R.string.french_names),
    SOUTHERN_EUROPE(R.string.language_area_south_european_paraminfo, R.string.south_european_names),
    TURKISHARABIC(R.string.language_area_turkish_arabic_paraminfo, R.string.turkish_arabic_names);

    companion object {
        /**
         * Compares name with each area's display name as resolved in the current locale, in
         * declaration order, and the first match wins. A null or unmatched name, such as text from
         * another locale, yields UNKNOWN's paramInfo.
         */
        fun resolveParamInfo(name: String?, context: Context) : String {
            if (name != null) {
                LanguageArea.values().forEach {
                    if (context.getString(it.nameRes) == name) {
                        return context.getString(it.paramInfo)
                    }
                }
            }
            return context.getString(LanguageArea.UNKNOWN.paramInfo)
        }
    }
}
