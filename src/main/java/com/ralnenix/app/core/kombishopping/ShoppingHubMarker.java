package com.ralnenix.app.core.kombishopping;

/**
 * Marks the app bouncer of the running shop flavour, registered under this type.
 */
public interface ShoppingHubMarker {
}
