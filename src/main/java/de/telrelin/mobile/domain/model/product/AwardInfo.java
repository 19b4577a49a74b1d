/*
 * Strings describing an award's attached resource: its MIME type, a data URL and an image URI,
 * bound by Jackson through annotated accessors.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AwardInfo {

    private static final String DATA_MIME_TYPE_KEY = "dataMimeType";
    private static final String DATA_URL_KEY = "dataUrl";
    /**
     * Despite the constant's name, its value is "imageUri". getImageInfoKey and setImageInfoKey
     * read and write the imageUri field.
     */
    private static final String IMAGE_INFO_KEY = "imageUri";

    @JsonProperty(DATA_MIME_TYPE_KEY)
    private String dataMimeType;

    @JsonProperty(DATA_URL_KEY)
    private String dataUrl;

    @JsonProperty(IMAGE_INFO_KEY)
    private String imageUri;

    @JsonProperty(DATA_MIME_TYPE_KEY)
    public String getDataMimeType() {
        return dataMimeType;
    }

    @JsonProperty(DATA_URL_KEY)
    public String getDataUrl() {
        return dataUrl;
    }

    @JsonProperty(IMAGE_INFO_KEY)
    public String getImageInfoKey() {
        return imageUri;
    }

    /**
     * Jackson binds by the annotation key, so the setter names ending in "Key" do not affect the
     * JSON mapping.
     */
    @JsonProperty(DATA_MIME_TYPE_KEY)
    public void setDataMimeTypeKey(String dataMimeTypeKey) {
        dataMimeType = dataMimeTypeKey;
    }

    @JsonProperty(DATA_URL_KEY)
    public void setDataUrlKey(String dataUrlKey) {
        dataUrl = dataUrlKey;
    }

    @JsonProperty(IMAGE_INFO_KEY)
    public void setImageInfoKey(String subType) {
        this.imageUri = subType;
    }
}
