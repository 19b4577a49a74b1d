/*
 * Jackson model for one filter group: its name, type, reset URL, sort position and the selectable
 * values as ShopFilterAtribute items. NON_NULL leaves null fields out when serialized, and the
 * property order fixes the sequence in which they are written. The Parcel constructor reads name,
 * resetUrl, sortingPosition and then the values list. It never reads type, so type stays null on
 * that path.
 */
package de.telrelin.mobile.domain.model.filters;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "name",
        "type",
        "resetUrl",
        "shopFilterValues",
        "sortingPosition"
})

public class ShopFilter {
    @JsonProperty("type")
    private String type;
    @JsonProperty("shopFilterValues")
    private List<ShopFilterAtribute> shopFilterValues = null;
    @JsonProperty("name")
    private String name;
    @JsonProperty("resetUrl")
    private String resetUrl;
    // Boxed, so a missing key stays null and NON_NULL then leaves it out of the output.
    @JsonProperty("sortingPosition")
    private Integer sortingPosition;

    public ShopFilter() {
    }

    public ShopFilter(Parcel in) {
        name = in.readString();
        resetUrl = in.readString();

        // readInt autoboxes here, so an instance built from a Parcel always has a non-null
        // sortingPosition.
        sortingPosition = in.readInt();

        // A fresh list is created first because readList appends into the list it is given,
        // resolving item classes through ShopFilterAtribute's class loader.
        shopFilterValues = new ArrayList<>();
        in.readList(shopFilterValues, ShopFilterAtribute.class.getClassLoader());

    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("resetUrl")
    public String getResetUrl() {
        return resetUrl;
    }

    @JsonProperty("shopFilterValues")
    public List<ShopFilterAtribute> getShopFilterValues() {
        return shopFilterValues;
    }

    @JsonProperty("sortingPosition")
    public Integer getSortingPosition() {
        return sortingPosition;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("resetUrl")
    public void setResetUrl(String resetUrl) {
        this.resetUrl = resetUrl;
    }

    @JsonProperty("shopFilterValues")
    public void setShopFilterValues(List<ShopFilterAtribute> shopFilterValues) {
        this.shopFilterValues = shopFilterValues;
    }

    @JsonProperty("sortingPosition")
    public void setSortingPosition(Integer sortingPosition) {
        this.sortingPosition = sortingPosition;
    }
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }


}
