/*
 * A brand's logo image, name and two links, bound by Jackson. The property order lists logo, name
 * and url; nameLink is not listed, so Jackson writes it after them.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
        "logo",
        "name",
        "url"
})
public class BrandLogo {

    @JsonProperty("logo")
    private Logo logo;
    // The field logoLink is bound to the JSON key "url", not "logoLink".
    @JsonProperty("url")
    private String logoLink;
    @JsonProperty("name")
    private String name;
    @JsonProperty("nameLink")
    private String nameLink;

    @JsonProperty("logo")
    public Logo getLogo() {
        return logo;
    }

    @JsonProperty("url")
    public String getLogoLink() {
        return logoLink;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("nameLink")
    public String getNameLink() {
        return nameLink;
    }

    @JsonProperty("logo")
    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    @JsonProperty("url")
    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("nameLink")
    public void setNameLink(String nameLink) {
        this.nameLink = nameLink;
    }
}
