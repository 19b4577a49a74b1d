/*
 * Holds a publication's date, publisher and binding as plain strings for Jackson. The three JSON
 * keys live in constants that both the field and the accessor annotations use, so each key is
 * defined in one place.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Publication {

    private static final String DATE_KEY ="date";
    private static final String PUBLISHER_KEY ="publisher";
    private static final String BINDING_KEY ="binding";

    @JsonProperty(DATE_KEY)
    private String date;

    @JsonProperty(PUBLISHER_KEY)
    private String publisher;

    @JsonProperty(BINDING_KEY)
    private String binding;

    @JsonProperty(DATE_KEY)
    public String getDate() {
        return date;
    }

    @JsonProperty(PUBLISHER_KEY)
    public String getPublisher() {
        return publisher;
    }

    /**
     * The getter name has a lowercase b, but its annotation still binds it to the "binding" key
     * alongside the field and setBinding.
     */
    @JsonProperty(BINDING_KEY)
    public String getbinding() {
        return binding;
    }

    @JsonProperty(BINDING_KEY)
    public void setBinding(String binding) {
        this.binding = binding;
    }

    @JsonProperty(DATE_KEY)
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty(PUBLISHER_KEY)
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
}
