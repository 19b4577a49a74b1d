/*
 * Holds a product's price data as Jackson reads it: current, old and reduced amounts as strings,
 * extra info, a reduction code and two flags. Amounts are never parsed, so this class does no
 * arithmetic and keeps the text exactly as received.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductPrice {

    @JsonProperty("additionalInfo") private String additionalInfo;
    /**
     * The JSON key is "default", a Java keyword that cannot be a field name. It is therefore bound
     * by annotation to the field current and its accessors.
     */
    @JsonProperty("default") private String current;
    @JsonProperty("old") private String old;
    @JsonProperty("reduced") private String reduced;
    @JsonProperty("reductionCode") private ReductionCode reductionCode;
    /**
     * Without the annotations, Jackson would name the getter isBoundedStorePrice() and the setter
     * setBoundedStorePrice as "boundedStorePrice", so the key "isBoundedStorePrice" would not
     * reach this field. The same annotation on all three members keeps them together, and a
     * missing flag reads as false.
     */
    @JsonProperty("isBoundedStorePrice") private boolean isBoundedStorePrice;
    @JsonProperty("hasMinPrice") private boolean hasMinPrice;



    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("additionalInfo")
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @JsonProperty("default")
    public String getCurrent() {
        return current;
    }

    @JsonProperty("old")
    public String getOld() {
        return old;
    }

    @JsonProperty("reduced")
    public String getReduced() {
        return reduced;
    }

    @JsonProperty("reductionCode")
    public ReductionCode getReductionCode() {
        return reductionCode;
    }

    @JsonProperty("isBoundedStorePrice")
    public boolean isBoundedStorePrice() {
        return isBoundedStorePrice;
    }

    @JsonProperty("hasMinPrice")
    public boolean isHasMinPrice() {
        return hasMinPrice;
    }



    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("additionalInfo")
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @JsonProperty("isBoundedStorePrice")
    public void setBoundedStorePrice(boolean boundedStorePrice) {
        isBoundedStorePrice = boundedStorePrice;
    }

    @JsonProperty("default")
    public void setCurrent(String current) {
        this.current = current;
    }

    @JsonProperty("hasMinPrice")
    public void setHasMinPrice(boolean hasMinPrice) {
        this.hasMinPrice = hasMinPrice;
    }

    @JsonProperty("old")
    public void setOld(String old) {
        this.old = old;
    }

    @JsonProperty("reduced")
    public void setReduced(String reduced) {
        this.reduced = reduced;
    }

    @JsonProperty("reductionCode")
    public void setReductionCode(ReductionCode reductionCode) {
        this.reductionCode = reductionCode;
    }
}
