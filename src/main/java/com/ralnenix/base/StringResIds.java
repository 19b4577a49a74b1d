/*
 * Holds one string resource id as a public int constant.
 */
package com.ralnenix.base;

public final class StringResIds
{
    public static final int stringId = 0x7f1300fe;
}
