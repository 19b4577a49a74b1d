/*
 * Availability states with a lenient lookup by name.
 */
package de.telrelin.mobile.presentation.model;

public enum Availability {
    AVAILABLE,
    OFFLINE,
    UNKNOWN;

    /**
     * Matches against toString(), so the exact case is needed; null or any unmatched text yields
     * UNKNOWN rather than throwing.
     */
    public static Availability fromString(String value) {
        Availability[] values = values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Availability availability = values[i];
            if (availability.toString().equals(value)) {
                return availability;
            }
        }

        return UNKNOWN;
    }
}
