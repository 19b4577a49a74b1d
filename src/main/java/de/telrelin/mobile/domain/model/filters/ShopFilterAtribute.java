/*
 * One selectable filter value: a label, a URL, a hit count, a selection state, a parent flag, a
 * toggle URL, an effective key and a raw value. Jackson binds each field through its annotated
 * accessors. The Parcel constructor reads displayName, url, hitCount, selected, isParent and
 * toggleUrl in that order. It never reads effectiveValueKey or value, so both stay null on that
 * path.
 */
package de.telrelin.mobile.domain.model.filters;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShopFilterAtribute{

    @JsonProperty("displayName")
    private String displayName;

    @JsonProperty("url")
    private String url;

    /**
     * Boxed, so it is null when the key is missing from JSON; the Parcel path always sets a
     * number.
     */
    @JsonProperty("hitCount")
    private Integer hitCount;

    /**
     * Boxed Boolean with three states: null when the key is absent, otherwise true or false.
     * Callers that unbox it without checking hit a NullPointerException on null.
     */
    @JsonProperty("selected")
    private Boolean selected;

    /**
     * Primitive, so a missing key reads as false.
     */
    @JsonProperty("isParent")
    private boolean isParent;

    @JsonProperty("effectiveValueKey")
    private String effectiveValueKey;

    @JsonProperty("toggleUrl")
    private String toggleUrl;

    @JsonProperty("value")
    private String value;

    public ShopFilterAtribute() { }

    public ShopFilterAtribute(Parcel in) {
        displayName = in.readString();
        url = in.readString();
        hitCount = in.readInt();
        // Booleans travel as bytes: 0 gives false and any other byte gives true, for example 1
        // maps to true.
        selected = in.readByte() != 0;
        isParent = in.readByte() != 0;
        toggleUrl = in.readString();
    }

    @JsonProperty("displayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty("effectiveValueKey")
    public String getEffectiveValueKey() {
        return effectiveValueKey;
    }

    @JsonProperty("effectiveValueKey")
    public void setEffectiveValueKey(String effectiveValueKey) {
        this.effectiveValueKey = effectiveValueKey;
    }

    @JsonProperty("hitCount")
    public Integer getHitCount() {
        return hitCount;
    }

    @JsonProperty("hitCount")
    public void setHitCount(Integer hitCount) {
        this.hitCount = hitCount;
    }

    @JsonProperty("selected")
    public Boolean getSelected() {
        return selected;
    }

    @JsonProperty("selected")
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Without the annotation, Jackson would derive the key "parent" from this is-getter; the
     * annotation keeps it as "isParent".
     */
    @JsonProperty("isParent")
    public boolean isParent() {
        return isParent;
    }

    @JsonProperty("isParent")
    public void setParent(boolean parent) {
        isParent = parent;
    }

    @JsonProperty("toggleUrl")
    public String getToggleUrl() {
        return toggleUrl;
    }

    @JsonProperty("toggleUrl")
    public void setToggleUrl(String toggleUrl) {
        this.toggleUrl = toggleUrl;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

}
