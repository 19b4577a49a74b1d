/*
 * Describes one media attachment as a MIME type plus a URI, both mapped by Jackson to keys of the
 * same names.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MediaFile {

    /**
     * The MIME type is not checked against the URI or any list of known types. Callers that choose
     * how to render a file get the string exactly as it was sent.
     */
    @JsonProperty("mimeType")private String mimeType;
    @JsonProperty("uri") private String uri;



    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("mimeType")
    public String getMimeType() {
        return mimeType;
    }

    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("mimeType")
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }
}
