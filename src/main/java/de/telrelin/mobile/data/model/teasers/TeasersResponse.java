/*
 * Jackson root object for the teaser payload, holding a list of DynamicSection entries and a list
 * of Category navigation entries. Both lists start null and stay null when their key is missing,
 * so an absent key and an empty array differ.
 */
package de.telrelin.mobile.data.model.teasers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Fixes key order only when writing JSON; reading accepts the keys in any order.
 */
@JsonPropertyOrder({
    "dynamicSection",
    "navCategories"
})
public class TeasersResponse {

    @JsonProperty("dynamicSection")
    private List<DynamicSection> dynamicSection = null;

    @JsonProperty("navCategories")
    private List<Category> navCategories = null;


    @JsonProperty("dynamicSection")
    public List<DynamicSection> getDynamicSection() {
        return dynamicSection;
    }

    @JsonProperty("navCategories")
    public List<Category> getNavCategories() {
        return navCategories;
    }

    @JsonProperty("dynamicSection")
    public void setDynamicSection(List<DynamicSection> dynamicSection) {
        this.dynamicSection = dynamicSection;
    }

    @JsonProperty("navCategories")
    public void setNavCategories(List<Category> navCategories) {
        this.navCategories = navCategories;
    }

}
