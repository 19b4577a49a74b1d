/*
 * Describes stock and delivery for a product: an item count, an availability code, a delivery
 * window in days and a publication date. Keys live in constants reused by the fields, getters and
 * setters, so each JSON name is written once.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductAvailability {

    private static final String AVAILABLE_ITEMS = "availableItems";
    private static final String CODE = "code";
    private static final String MAX_DELIVERY_DAYS = "maxDeliveryDays";
    private static final String MIN_DELIVERY_DAYS = "minDeliveryDays";
    private static final String PUBLICATION_DATE = "publicationDate";

    /**
     * Counts and day limits are primitive ints, so a missing key reads as 0. Nothing checks that
     * minDeliveryDays is at most maxDeliveryDays, so a window such as min 5, max 2 is stored as
     * given.
     */
    @JsonProperty(AVAILABLE_ITEMS) private int availableItems;
    @JsonProperty(CODE) private AvailabilityCode code;
    @JsonProperty(MAX_DELIVERY_DAYS) private int maxDeliveryDays;
    @JsonProperty(MIN_DELIVERY_DAYS) private int minDeliveryDays;
    /**
     * The publication date stays a string and is never parsed here, so its format is whatever the
     * input used.
     */
    @JsonProperty(PUBLICATION_DATE) private String publicationDate;




    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty(AVAILABLE_ITEMS)
    public int getAvailableItems() {
        return availableItems;
    }

    @JsonProperty(CODE)
    public AvailabilityCode getCode() {
        return code;
    }

    @JsonProperty(MAX_DELIVERY_DAYS)
    public int getMaxDeliveryDays() {
        return maxDeliveryDays;
    }

    @JsonProperty(MIN_DELIVERY_DAYS)
    public int getMinDeliveryDays() {
        return minDeliveryDays;
    }

    @JsonProperty(PUBLICATION_DATE)
    public String getPublicationDate() {
        return publicationDate;
    }

    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty(AVAILABLE_ITEMS)
    public void setAvailableItems(int availableItems) {
        this.availableItems = availableItems;
    }

    @JsonProperty(CODE)
    public void setCode(AvailabilityCode code) {
        this.code = code;
    }


    @JsonProperty(MAX_DELIVERY_DAYS)
    public void setMaxDeliveryDays(int maxDeliveryDays) {
        this.maxDeliveryDays = maxDeliveryDays;
    }

    @JsonProperty(MIN_DELIVERY_DAYS)
    public void setMinDeliveryDays(int minDeliveryDays) {
        this.minDeliveryDays = minDeliveryDays;
    }


    @JsonProperty(PUBLICATION_DATE)
    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }






    /**
     * Jackson matches the JSON value to a constant by its exact name. With Jackson's default
     * settings, "SOLDOUT" reads as SOLDOUT, but "available" in lower case, or any value outside
     * these five, fails.
     */
    public enum AvailabilityCode {

        AVAILABLE, UNAVAILABLE, SOLDOUT, NEW, RESERVABLE
    }
}
