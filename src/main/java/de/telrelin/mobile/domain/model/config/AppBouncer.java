/*
 * Public fields with no logic. A new AppBouncer, as AppConfig creates, has all three null.
 */
package de.telrelin.mobile.domain.model.config;

/**
 * What the app bouncer shows when the app may not start: a message, a button text and the link
 * the button opens. Null or empty values make the dialog fall back to its defaults.
 */
public class AppBouncer {
    public String message;
    public String buttonText;
    public String link;
}
