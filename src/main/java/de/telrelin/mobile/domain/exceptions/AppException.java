/*
 * Checked exception that carries a Type naming which app operation failed; callers branch on the
 * public final type field rather than on the message text.
 */
package de.telrelin.mobile.domain.exceptions;

public class AppException extends Exception {

    public enum Type {
        USER_INFO_FAILED, PRODUCT_NOT_AVAILABLE, PRODUCTS_NOT_AVAILABLE, NO_SEARCH_RESULTS, UNKNOWN, USER_SESSION_FAILED,
        DELETE_USER_FROM_SHOPPING_LIST, ADD_USER_TO_SHOPPING_LIST, DELETE_PRODUCT_FROM_SHOPPING_LIST, ADD_PRODUCT_TO_SHOPPING_LIST,
        UPDATE_SHOPPING_LIST, DELETE_SHOPPING_LIST, CREATE_GIFTLIST_LIST, DEFAULT_GIFTLIST_ALREADY_CREATED, GET_GIFTLIST, PRODUCTS_CAROUSEL
    }

    /**
     * Set once per constructor; the four constructors without a Type argument fix it to UNKNOWN.
     */
    public final Type type;

    public AppException() {
        super();
        type = Type.UNKNOWN;
    }

    public AppException(String message) {
        super(message);
        type = Type.UNKNOWN;
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
        type = Type.UNKNOWN;
    }

    public AppException(Throwable cause) {
        super(cause);
        type = Type.UNKNOWN;
    }

    /**
     * No message or cause is set, so getMessage() returns null and the type alone identifies the
     * failure.
     */
    public AppException(Type type) {
        super();
        this.type = type;
    }

    public AppException(Type type, String message) {
        super(message);
        this.type = type;
    }

    public AppException(Type type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
