/*
 * Jackson binds the JSON key uri through the annotated field and accessors, and this class holds
 * nothing else.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON model for the image of an award; a missing key leaves uri null.
 */
public class Visual {

    @JsonProperty("uri") private String uri;

    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }
}
