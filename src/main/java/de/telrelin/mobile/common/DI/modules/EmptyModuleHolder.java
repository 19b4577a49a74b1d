/*
 * Declares a class with no members, so its instances carry no state or behavior.
 */
package de.telrelin.mobile.common.DI.modules;

public class EmptyModuleHolder {

}
