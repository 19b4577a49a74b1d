/*
 * Jackson-bound description of one dynamic content section: display text, a widget name, teasers,
 * stories, a video, SKU strings, scheduling strings and visibility flags. Every value is stored as
 * received; date values stay strings, and no method parses, checks or combines them. Boxed Integer
 * and Boolean fields stay null when a key is missing from the JSON, so callers must test them
 * before unboxing. The teaser list is reachable through two accessor pairs that share one field.
 */
package de.telrelin.mobile.data.model.teasers;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.telrelin.mobile.domain.model.teaser.Video;

import java.util.List;

public class DynamicSection {

    @JsonProperty("title")
    private String title;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("widget")
    private String widget;
    /**
     * Has no annotation of its own; the JSON key "teaser" reaches it through getServerTeasers and
     * setServerTeasers, and the content-teaser accessors read and write the same reference.
     */
    private List<ServerTeaser> serverTeasers = null;
    @JsonProperty("maxItems")
    private Integer maxItems;
    @JsonProperty("stories")
    private List<Story> stories = null;
    /**
     * Uses the domain-layer Video type directly, so Jackson builds that class while reading a
     * section.
     */
    @JsonProperty("video")
    private Video video;
    @JsonProperty("skus")
    private List<String> skuList = null;
    /**
     * Public and also bound to the same key through an accessor pair, so it can be changed by
     * either path; startDate, endDate and showDate work the same way.
     */
    @JsonProperty("group")
    public String group;
    @JsonProperty("autoSlide")
    private Boolean autoSlide;
    /**
     * Kept as a raw string; any date format is left to the code that reads it.
     */
    @JsonProperty("startDate")
    public String startDate;
    @JsonProperty("endDate")
    public String endDate;
    /**
     * Boxed Integer, so an absent key (null) and zero stay distinct.
     */
    @JsonProperty("visible")
    private Integer visible;
    @JsonProperty("showDate")
    public String showDate;
    @JsonProperty("showApp")
    private Boolean showApp;
    @JsonProperty("source")
    private String source;
    @JsonProperty("brands_id")
    private String brandId;

    @JsonProperty("autoSlide")
    public Boolean getAutoSlide() {
        return autoSlide;
    }

    @JsonProperty("brands_id")
    public String getBrandId() {
        return brandId;
    }

    /**
     * Returns the same list as getServerTeasers and carries no JSON annotation.
     */
    public List<ServerTeaser> getContentTeasers() {
        return serverTeasers;
    }

    @JsonProperty("endDate")
    public String getEndDate() {
        return endDate;
    }

    @JsonProperty("group")
    public String getGroup() {
        return group;
    }

    @JsonProperty("maxItems")
    public Integer getMaxItems() {
        return maxItems;
    }

    /**
     * The singular key "teaser" holds a list, so a JSON array is expected here.
     */
    @JsonProperty("teaser")
    public List<ServerTeaser> getServerTeasers() {
        return serverTeasers;
    }

    @JsonProperty("showApp")
    public Boolean getShowApp() {
        return showApp;
    }

    @JsonProperty("showDate")
    public String getShowDate() {
        return showDate;
    }

    @JsonProperty("skus")
    public List<String> getSkuList() {
        return skuList;
    }

    @JsonProperty("source")
    public String getSource() {
        return source;
    }

    @JsonProperty("startDate")
    public String getStartDate() {
        return startDate;
    }

    @JsonProperty("stories")
    public List<Story> getStories() {
        return stories;
    }

    @JsonProperty("subtitle")
    public String getSubtitle() {
        return subtitle;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("video")
    public Video getVideo() {
        return video;
    }

    @JsonProperty("visible")
    public Integer getVisible() {
        return visible;
    }

    @JsonProperty("widget")
    public String getWidget() {
        return widget;
    }

    @JsonProperty("autoSlide")
    public void setAutoSlide(Boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    @JsonProperty("brands_id")
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Replaces the shared list, so the change also shows through getServerTeasers.
     */
    public void setContentTeasers(List<ServerTeaser> serverTeasers) {
        this.serverTeasers = serverTeasers;
    }

    @JsonProperty("endDate")
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("group")
    public void setGroup(String group) {
        this.group = group;
    }

    @JsonProperty("maxItems")
    public void setMaxItems(Integer maxItems) {
        this.maxItems = maxItems;
    }

    @JsonProperty("teaser")
    public void setServerTeasers(List<ServerTeaser> serverTeasers) {
        this.serverTeasers = serverTeasers;
    }

    @JsonProperty("showApp")
    public void setShowApp(Boolean showApp) {
        this.showApp = showApp;
    }

    @JsonProperty("showDate")
    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    @JsonProperty("skus")
    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    @JsonProperty("startDate")
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("stories")
    public void setStories(List<Story> stories) {
        this.stories = stories;
    }

    @JsonProperty("subtitle")
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("video")
    public void setVideo(Video video) {
        this.video = video;
    }

    @JsonProperty("visible")
    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    @JsonProperty("widget")
    public void setWidget(String widget) {
        this.widget = widget;
    }
}
