/*
 * Describes a menu item that may nest child entries to any depth. Jackson builds it through
 * MenuEntryDeserializer. In parcel form, type is stored as its ordinal, followed by label, url and
 * children.
 */
package de.telrelin.mobile.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import de.telrelin.mobile.data.parser.MenuEntryDeserializer

@JsonDeserialize(using = MenuEntryDeserializer::class)
data class MenuEntry(
        val type: Type,
        val label: String?,
        val url: String?,
        val children: List<MenuEntry>?
) : Parcelable {

    /**
     * Type is rebuilt from its ordinal index, so the writer and reader must share the same order
     * of Type constants. Children are read recursively through this same CREATOR.
     */
    constructor(parcel: Parcel) : this(
            Type.values()[parcel.readInt()],
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(label)
        parcel.writeString(url)
        parcel.writeTypedList(children)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuEntry> {
            override fun createFromParcel(parcel: Parcel): MenuEntry {
                return MenuEntry(parcel)
            }

            override fun newArray(size: Int): Array<MenuEntry?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Type {
        SECTION,
        NODE,
        LINK,
        EXTERNAL_LINK,
        FOOTER;

        companion object {

            /**
             * The four lowercase names are mapped explicitly, because
             * valueOf("external-link".uppercase()) would look for EXTERNAL-LINK and fail. Any
             * other input goes through valueOf, so "footer" gives FOOTER and an unknown name
             * throws IllegalArgumentException.
             */
            @JvmStatic
            fun fromString(type: String) = when (type) {
                "section" -> SECTION
                "link" -> LINK
                "external-link" -> EXTERNAL_LINK
                "node" -> NODE
                else -> Type.valueOf(type.uppercase())
            }
        }
    }
}
