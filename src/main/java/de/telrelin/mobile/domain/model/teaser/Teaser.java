/*
 * Immutable holder for one teaser: seven public final strings, set once in the constructor and
 * read directly, with no getters or JSON annotations. Arguments are stored as given, nulls
 * included, so the argument order in the constructor call decides which field gets which string.
 */
package de.telrelin.mobile.domain.model.teaser;

public class Teaser {
    public final String imageUrl;
    public final String link;
    public final String addserverUrl;
    public final String text;
    public final String backgroundColor;
    public final String campaignCode;
    public final String saleType;

    public Teaser(String imageUrl, String link, String addserverUrl, String text, String backgroundColor, String campaignCode, String saleType) {
        this.imageUrl = imageUrl;
        this.link = link;
        this.addserverUrl = addserverUrl;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.campaignCode = campaignCode;
        this.saleType = saleType;
    }
}
