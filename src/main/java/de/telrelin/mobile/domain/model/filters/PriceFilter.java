/*
 * Price range used by the listing filters: whole-number bounds plus the currently selected bounds
 * as doubles. Jackson fills it from JSON, and it can be passed between Android components as a
 * Parcelable. The Parcel layout is minLimit, maxLimit, minSelected, maxSelected, and writeToParcel
 * and the Parcel constructor must keep that exact order and those types. Nothing checks that min
 * is at most max or that the selection lies inside the limits.
 */
package de.telrelin.mobile.domain.model.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PriceFilter implements Parcelable {

    /**
     * Each key constant is used on both the field and its getter and setter, so one edit renames
     * the JSON key everywhere.
     */
    private static final String MAX_LIMIT = "maxLimit";
    private static final String MAX_SELECTED = "maxSelected";
    private static final String MIN_LIMIT = "minLimit";
    private static final String MIN_SELECTED = "minSelected";
    @JsonProperty(MAX_LIMIT)
    private int maxLimit;
    @JsonProperty(MAX_SELECTED)
    private double maxSelected;
    @JsonProperty(MIN_LIMIT)
    private int minLimit;
    @JsonProperty(MIN_SELECTED)
    private double minSelected;

    public PriceFilter() {
    }

    /**
     * Reads in the same order writeToParcel writes. The two int reads have the same type, so
     * swapping them would silently swap the limits instead of failing.
     */
    public PriceFilter(Parcel in) {
        minLimit = in.readInt();
        maxLimit = in.readInt();
        minSelected = in.readDouble();
        maxSelected = in.readDouble();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances; newArray supplies typed arrays
     * when a whole array is unparcelled.
     */
    public static final Creator<PriceFilter> CREATOR = new Creator<PriceFilter>() {
        @Override
        public PriceFilter createFromParcel(Parcel in) {
            return new PriceFilter(in);
        }

        @Override
        public PriceFilter[] newArray(int size) {
            return new PriceFilter[size];
        }
    };

    @JsonProperty(MAX_LIMIT)
    public int getMaxLimit() {
        return maxLimit;
    }

    @JsonProperty(MAX_SELECTED)
    public double getMaxSelected() {
        return maxSelected;
    }

    @JsonProperty(MIN_LIMIT)
    public int getMinLimit() {
        return minLimit;
    }

    @JsonProperty(MIN_SELECTED)
    public double getMinSelected() {
        return minSelected;
    }

    @JsonProperty(MAX_LIMIT)
    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    @JsonProperty(MAX_SELECTED)
    public void setMaxSelected(double maxSelected) {
        this.maxSelected = maxSelected;
    }

    @JsonProperty(MIN_LIMIT)
    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }

    @JsonProperty(MIN_SELECTED)
    public void setMinSelected(double minSelected) {
        this.minSelected = minSelected;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order defines the parcel layout that the Parcel constructor reads back.
        dest.writeInt(minLimit);
        dest.writeInt(maxLimit);

        dest.writeDouble(minSelected);
        dest.writeDouble(maxSelected);
    }
}
