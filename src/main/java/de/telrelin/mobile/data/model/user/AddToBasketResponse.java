/*
 * Jackson-bound reply to an add-to-basket call, carrying an article count and a string-to-string
 * results map.
 */
package de.telrelin.mobile.data.model.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class AddToBasketResponse {
    public static final String ITEM_NOT_AVAILABLE = "ITEM_NOT_AVAILABLE";

    /**
     * Primitive int, so a missing key leaves it at 0 rather than null.
     */
    @JsonProperty("articleCount")
    private int articleCount;
    /**
     * Null when the key is absent; entries are kept exactly as received.
     */
    @JsonProperty("results")
    private Map<String, String> results;

    @JsonProperty("articleCount")
    public int getArticleCount() {
        return articleCount;
    }

    @JsonProperty("results")
    public Map<String, String> getResults() {
        return results;
    }

    @JsonProperty("articleCount")
    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    @JsonProperty("results")
    public void setResults(Map<String, String> results) {
        this.results = results;
    }
}
