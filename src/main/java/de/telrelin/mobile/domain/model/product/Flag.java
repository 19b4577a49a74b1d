/*
 * Read-only JSON shape for a product flag: a label, a type and three color strings. There are no
 * setters, so Jackson writes the private fields directly through their annotations, and the plain
 * getters expose them.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Flag {

    /**
     * Colors stay raw strings. Nothing here parses or checks their format, so any text from the
     * input is passed on unchanged.
     */
    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String LABEL = "label";
    private static final String STROKE_COLOR = "strokeColor";
    private static final String TEXT_COLOR = "textColor";
    private static final String TYPE = "type";

    @JsonProperty(BACKGROUND_COLOR) private String backgroundColor;
    @JsonProperty(LABEL) private String label;
    @JsonProperty(STROKE_COLOR) private String strokeColor;
    @JsonProperty(TEXT_COLOR) private String textColor;
    @JsonProperty(TYPE) private String type;


    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLabel() {
        return label;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getType() {
        return type;
    }


}
