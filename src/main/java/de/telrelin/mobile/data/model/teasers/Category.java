/*
 * Jackson-bound holder for one navigation category with a label, a link and a type, each read and
 * written under one JSON key through its field, getter and setter.
 */
package de.telrelin.mobile.data.model.teasers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
    "label",
    "url",
    "class",
    "link"
})
public class Category {

    @JsonProperty("label")
    private String label;
    @JsonProperty("link")
    private String link;
    // The JSON key is "class", which cannot be a Java identifier, so the value lives in a field
    // named type.
    @JsonProperty("class")
    private String type;

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("link")
    public String getLink() {
        return link;
    }

    @JsonProperty("class")
    public String getType() {
        return type;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("link")
    public void setLink(String link) {
        this.link = link;
    }

    @JsonProperty("class")
    public void setType(String type) {
        this.type = type;
    }
}
