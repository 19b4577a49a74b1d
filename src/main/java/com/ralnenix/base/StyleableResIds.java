/*
 * Holds attribute id arrays and int index constants; the indices 0 and 1 fall within the two-entry
 * pairAttrs array, and index 0 fits the one-entry arrays.
 */
package com.ralnenix.base;

public final class StyleableResIds
{
    public static final int primaryAttrsIndex = 0;

    public static final int secondaryAttrsIndex = 0;

    public static final int pairAttrsFirstIndex = 0;

    public static final int pairAttrsSecondIndex = 1;

    public static final int[] primaryAttrs = { 0x7f04017b };
    public static final int[] secondaryAttrs = { 0x7f04017b };
    public static final int[] pairAttrs = { 0x7f04029b, 0x7f04029c };
}
