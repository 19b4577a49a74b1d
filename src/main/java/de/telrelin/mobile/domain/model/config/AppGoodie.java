/*
 * Offers getters only, and nothing in this class sets the fields. An instance made with new has a
 * null type, enabled false and a null info.
 */
package de.telrelin.mobile.domain.model.config;

import java.util.Map;

/**
 * A seasonal extra switched by the app config. An unknown type reads as null; info carries the
 * type's extra values (e.g. "imageUrl").
 */
public class AppGoodie {
    /**
     * Null when unset, as well as when the type is not recognized. Callers must check for null
     * before switching on it.
     */
    private Type type;
    private boolean enabled;
    private Map<String, Object> info;

    public Type getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Map<String, Object> getInfo() {
        return info;
    }

    public enum Type {
        SNOW, EGG, DELIVERY_MESSAGE_ICON, WELCOME_HEADER, UNKNOWN
    }
}
