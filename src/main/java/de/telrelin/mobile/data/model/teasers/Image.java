/*
 * Jackson-bound image reference holding a title and a source string; the JSON key "src" is stored
 * in the field named url, so getUrl returns the raw src value unchanged.
 */
package de.telrelin.mobile.data.model.teasers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
    "title",
    "src"
})
public class Image {

    @JsonProperty("title")
    private String title;
    @JsonProperty("src")
    private String url;

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("src")
    public String getUrl() {
        return url;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("src")
    public void setUrl(String url) {
        this.url = url;
    }
}
