/*
 * Holds three dimension resource ids as public int constants for use elsewhere in the app.
 */
package com.ralnenix.base;

public final class DimenResIds
{
    public static final int firstDimenId = 0x7f0700cf;
    public static final int secondDimenId = 0x7f0700d0;
    public static final int thirdDimenId = 0x7f0700d1;
}
