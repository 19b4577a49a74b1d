/*
 * Holds one attribute resource id as a public int constant.
 */
package com.ralnenix.base;

public final class AttrResIds {
    public static final int attrId = 0x7f04011a;
}
