/*
 * One sort option for a listing, bound to the JSON keys "displayName", "value" and "selected". The
 * selected flag is a primitive boolean, so it is false when the key is missing. Nothing here
 * ensures that only one option in a list is selected.
 */
package de.telrelin.mobile.domain.model.teaser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Sorting {
    @JsonProperty("displayName")
    private String displayName;

    @JsonProperty("value")
    private String value;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("displayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("selected")
    public boolean isSelected() {
        return selected;
    }

    @JsonProperty("displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty("selected")
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }
}
