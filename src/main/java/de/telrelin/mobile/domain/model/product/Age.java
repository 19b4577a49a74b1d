/*
 * Age range of a product, given as minimum and maximum years and months. All four values are kept
 * as the strings received, with no parsing or validation. The key constants are shared by each
 * field and its getter and setter.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Age {
    /**
     * Changing a constant renames the JSON key on the field and on both of its accessors at once.
     */
    private static final String MAX_MONTH_KEY = "maxMonth";
    private static final String MAX_YEAR_KEY = "maxYear";
    private static final String MIN_MONTH_KEY = "minMonth";
    private static final String MIN_YEAR_KEY = "minYear";

    /**
     * Kept as a String, so non-numeric or empty values pass through unchanged, and callers must
     * parse them before comparing ages.
     */
    @JsonProperty(MAX_MONTH_KEY)
    private String maxMonth;
    @JsonProperty(MAX_YEAR_KEY)
    private String maxYear;
    @JsonProperty(MIN_MONTH_KEY)
    private String minMonth;
    @JsonProperty(MIN_YEAR_KEY)
    private String minYear;

    @JsonProperty(MAX_MONTH_KEY)
    public String getMaxMonth() {
        return maxMonth;
    }

    @JsonProperty(MAX_YEAR_KEY)
    public String getMaxYear() {
        return maxYear;
    }

    @JsonProperty(MIN_MONTH_KEY)
    public String getMinMonth() {
        return minMonth;
    }

    @JsonProperty(MIN_YEAR_KEY)
    public String getMinYear() {
        return minYear;
    }

    @JsonProperty(MAX_MONTH_KEY)
    public void setMaxMonth(String maxMonth) {
        this.maxMonth = maxMonth;
    }

    @JsonProperty(MAX_YEAR_KEY)
    public void setMaxYear(String maxYear) {
        this.maxYear = maxYear;
    }

    @JsonProperty(MIN_MONTH_KEY)
    public void setMinMonth(String minMonth) {
        this.minMonth = minMonth;
    }

    @JsonProperty(MIN_YEAR_KEY)
    public void setMinYear(String minYear) {
        this.minYear = minYear;
    }

}
