/*
 * Names the teaser layouts and maps a raw type string onto them, falling back to UNKNOWN_TEASER.
 */
package de.telrelin.mobile.domain.model.teaser;

public enum TeaserType {
    SLIDER,
    Y,
    B,
    QUADRAT,
    TEASER_3M,
    TEASER_6W,
    QUER,
    AKTION,
    STRIPE,
    CAROUSEL,
    SPONSORED_CAROUSEL,
    TEASER_CAROUSEL,
    FLASH_SALE,
    STORY,
    POP_STORY,
    BRAND_LOGO,
    VIDEO_FILE,
    UNKNOWN_TEASER;

    /**
     * Compares against the exact constant name, case-sensitively. "SLIDER" matches, while
     * "slider", null or any other text returns UNKNOWN_TEASER.
     */
    public static TeaserType getEnum(String value) {
        for (TeaserType teaserType : TeaserType.values()) {
            if (teaserType.toString().equals(value)) {
                return teaserType;
            }
        }
        return TeaserType.UNKNOWN_TEASER;
    }
}
