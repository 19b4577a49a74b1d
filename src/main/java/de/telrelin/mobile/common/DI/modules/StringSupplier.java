/*
 * Gives a Kotlin no-argument function returning a String its own Java interface name.
 */
package de.telrelin.mobile.common.DI.modules;

public interface StringSupplier
  extends kotlin.jvm.functions.Function0<String>
{}
