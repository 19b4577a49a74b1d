/*
 * Lets a wish-list id and title travel through a Parcel, for example inside a Bundle.
 */
package de.telrelin.mobile.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class WishListItem(val listId: String, val title: String) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, listId then title. A null read
     * fails the assertion and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(listId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<WishListItem> {
        override fun createFromParcel(parcel: Parcel): WishListItem {
            return WishListItem(parcel)
        }

        override fun newArray(size: Int): Array<WishListItem?> {
            return arrayOfNulls(size)
        }
    }
}
