/*
 * Holds two fixed integer arrays, built once when the class loads, for other code to read.
 */
package com.ralnenix.app;

public final class AttributeIds
{
    public static final int[] attrIdList;
    public static final int[] singleAttrIds;
    
    static {
        singleAttrIds = new int[] { 2130969330 };
        // Twenty entries, kept in ascending numeric order.
        attrIdList = new int[] { 2130968576, 2130968577, 2130968612, 2130968613, 2130968631, 2130968662, 2130968867, 2130969007, 2130969289, 2130969309, 2130969397, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969492 };
    }
}
