/*
 * One award shown on a product: a code, a display name, an explanatory text, a nested AwardInfo,
 * an AwardType and a Visual. Jackson builds the nested objects from the matching JSON sub-objects
 * while binding this one. Each key constant is shared by a field and its two accessors.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Awards {
    private static final String EXPLAIN_TEXT = "explainText";
    private static final String INFO_KEY = "info";
    private static final String CODE_KEY = "code";
    /**
     * The constant's value is "displayName", so the JSON key matches the field name even though
     * the constant is called NAME_KEY.
     */
    private static final String NAME_KEY = "displayName";
    private static final String TYPE_KEY = "type";
    private static final String VISUAL_KEY = "visual";

    @JsonProperty(CODE_KEY)
    private String code;

    @JsonProperty(EXPLAIN_TEXT)
    private String explainText;

    @JsonProperty(INFO_KEY)
    private AwardInfo info;

    @JsonProperty(NAME_KEY)
    private String displayName;

    /**
     * Built from the "type" value in JSON; how that value becomes an AwardType is decided by
     * AwardType's own mapping.
     */
    @JsonProperty(TYPE_KEY)
    private AwardType type;

    @JsonProperty(VISUAL_KEY)
    private Visual visual;

    @JsonProperty(CODE_KEY)
    public String getCode() {
        return code;
    }

    @JsonProperty(NAME_KEY)
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty(EXPLAIN_TEXT)
    public String getExplainText() {
        return explainText;
    }

    @JsonProperty(INFO_KEY)
    public AwardInfo getInfo() {
        return info;
    }

    @JsonProperty(TYPE_KEY)
    public AwardType getType() {
        return type;
    }

    @JsonProperty(VISUAL_KEY)
    public Visual getVisual() {
        return visual;
    }

    @JsonProperty(CODE_KEY)
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty(NAME_KEY)
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty(EXPLAIN_TEXT)
    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    @JsonProperty(INFO_KEY)
    public void setInfo(AwardInfo info) {
        this.info = info;
    }

    @JsonProperty(TYPE_KEY)
    public void setType(AwardType type) {
        this.type = type;
    }

    @JsonProperty(VISUAL_KEY)
    public void setVisual(Visual visual) {
        this.visual = visual;
    }
}
