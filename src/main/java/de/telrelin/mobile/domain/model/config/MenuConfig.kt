/*
 * Holds one menu, built from JSON by the AppComponent deserializer and passed between Android
 * components as a Parcelable. The parcel constructor reads the fields in the exact order that
 * writeToParcel writes them.
 */
package de.telrelin.mobile.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import de.telrelin.mobile.data.parser.AppComponent

@JsonDeserialize(using = AppComponent::class)
data class MenuConfig(
        val id: String,
        val title: String,
        val url: String?,
        val entries: List<MenuEntry>? = null
) : Parcelable {

    /**
     * A null id or title is read back as an empty string. A null entries list written by
     * writeTypedList is read back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.createTypedArrayList(MenuEntry.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeTypedList(entries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Sentinel menu with id "invalid", an empty title, and no url or entries.
         */
        @JvmField
        val INVALID_MENU_CONFIG = MenuConfig("invalid", "", null)
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuConfig> {
            override fun createFromParcel(parcel: Parcel): MenuConfig {
                return MenuConfig(parcel)
            }

            override fun newArray(size: Int): Array<MenuConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
