/*
 * Holds one view id resource value as a public int constant.
 */
package com.ralnenix.base;

public final class IdResIds
{
    public static final int viewId = 0x7f0a0116;
}
