/*
 * Holds two color resource ids as public int constants.
 */
package com.ralnenix.base;

public final class ColorResIds
{
    public static final int firstColorId = 0x7f06003c;
    public static final int secondColorId = 0x7f06003d;
}
