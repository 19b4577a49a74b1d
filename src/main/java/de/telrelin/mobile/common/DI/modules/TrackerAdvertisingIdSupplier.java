/*
 * A Kotlin no-argument function type returning String, under its own name.
 */
package de.telrelin.mobile.common.DI.modules;

import kotlin.jvm.functions.Function0;

public interface TrackerAdvertisingIdSupplier extends Function0<String> {
}
