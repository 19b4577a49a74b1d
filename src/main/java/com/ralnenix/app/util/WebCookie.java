/*
 * Holds an immutable name, value, domain and lifetime. The three-argument constructor delegates to
 * the four-argument one, and toString renders all four fields as one cookie header line.
 */
package com.ralnenix.app.util;

/**
 * Helper class to create cookie objects.
 */
public class WebCookie {
    public final String name;
    public final String value;
    public final String domain;
    /**
     * A lifetime in seconds, written out as Max-Age; zero or negative values pass through
     * unchanged.
     */
    public final long maxAge;

    public WebCookie(String name, String value, String domain) {
        // Default lifetime is one year in seconds: 60 * 60 * 24 * 365 = 31,536,000.
        this(name, value, domain, 60 * 60 * 24 * 365);
    }

    public WebCookie(String name, String value, String domain, long maxAgeInSeconds) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.maxAge = maxAgeInSeconds;
    }

    public String getDomain() {
        return domain;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Equality and hash use name, value and domain only; two cookies differing just in maxAge are
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        // Uses instanceof rather than a class check, so a Cookie and a WebCookie with equal fields
        // are equal; a null argument fails this test.
        if (!(other instanceof WebCookie)) return false;

        WebCookie cookie = (WebCookie) other;

        if (name != null ? !name.equals(cookie.name) : cookie.name != null) return false;
        if (value != null ? !value.equals(cookie.value) : cookie.value != null) return false;
        return domain != null ? domain.equals(cookie.domain) : cookie.domain == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual factor 31. For example, name "a"
        // (hash 97) with a null value and a null domain gives (97*31 + 0)*31 + 0 = 93217.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null value is written as an empty value, giving "name=; Max-Age=...". Path is always
        // "/" and the Secure flag is always set.
        return name + "=" + (value == null ? "" : value) +
                "; Max-Age=" + maxAge +
                "; Domain=" + domain +
                "; Path=/" +
                "; Secure";
    }
}
