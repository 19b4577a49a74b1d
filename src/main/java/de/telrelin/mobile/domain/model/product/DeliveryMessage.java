/*
 * A delivery notice: its text plus a DeliveryType. The setter maps the raw string onto the enum,
 * while the getter returns the enum.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeliveryMessage {

    @JsonProperty("text")
    private String text;

    @JsonProperty("type")
    private DeliveryType type;

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("type")
    public DeliveryType getType() {
        return type;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Case is ignored and unknown values map to UNKNOWN. A null argument also maps to UNKNOWN.
     */
    @JsonProperty("type")
    public void setType(String acreDeliveryType) {
        try {
            // For example, "positive" becomes POSITIVE, while "express" makes valueOf throw and
            // falls through to UNKNOWN.
            type = DeliveryType.valueOf(acreDeliveryType.toUpperCase());
        } catch (IllegalArgumentException | NullPointerException exception) {
            type = DeliveryType.UNKNOWN;
        }
    }

    /**
     * UNKNOWN is the fallback that setType assigns, so every instance set through setType holds a
     * non-null type.
     */
    public enum DeliveryType {
        NEUTRAL, POSITIVE, NEGATIVE, UNKNOWN
    }
}
