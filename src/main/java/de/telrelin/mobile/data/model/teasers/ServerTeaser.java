/*
 * Jackson-bound single teaser as sent by the server: display values (background color, a nested
 * Image, text), a link, a sale type, a campaign code and two ad-server values. Each field maps
 * one-to-one to the JSON key of the same name through both its getter and its setter. No method
 * converts, validates or defaults any value, so absent keys leave their fields null.
 */
package de.telrelin.mobile.data.model.teasers;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerTeaser {

    /**
     * Kept as the raw string from the JSON; no colour parsing happens here.
     */
    @JsonProperty("backgroundColor")
    private String backgroundColor;
    /**
     * Nested object bound through the Image class, whose "src" key lands in its url field; null
     * when the teaser has no image key.
     */
    @JsonProperty("image")
    private Image image;
    @JsonProperty("link")
    private String link;
    @JsonProperty("saleType")
    private String saleType;
    @JsonProperty("text")
    private String text;
    @JsonProperty("campaignCode")
    private String campaignCode;
    /**
     * adserverId and adserverUrl are stored side by side, but nothing here ties one to the other.
     */
    @JsonProperty("adserverId")
    private String adserverId;
    @JsonProperty("adserverUrl")
    private String adserverUrl;

    @JsonProperty("adserverId")
    public String getAdserverId() {
        return adserverId;
    }

    @JsonProperty("adserverUrl")
    public String getAdserverUrl() {
        return adserverUrl;
    }

    @JsonProperty("backgroundColor")
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @JsonProperty("campaignCode")
    public String getCampaignCode() {
        return campaignCode;
    }

    @JsonProperty("image")
    public Image getImage() {
        return image;
    }

    @JsonProperty("link")
    public String getLink() {
        return link;
    }

    @JsonProperty("saleType")
    public String getSaleType() {
        return saleType;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("adserverId")
    public void setAdserverId(String adserverId) {
        this.adserverId = adserverId;
    }

    @JsonProperty("adserverUrl")
    public void setAdserverUrl(String adserverUrl) {
        this.adserverUrl = adserverUrl;
    }

    @JsonProperty("backgroundColor")
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @JsonProperty("campaignCode")
    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    @JsonProperty("image")
    public void setImage(Image image) {
        this.image = image;
    }

    @JsonProperty("link")
    public void setLink(String link) {
        this.link = link;
    }

    @JsonProperty("saleType")
    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }
}
