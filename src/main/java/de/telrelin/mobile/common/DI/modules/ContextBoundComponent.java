package de.telrelin.mobile.common.DI.modules;

/**
 * Supplier bound to the application context (the advertising id for the trackers).
 */
public interface ContextBoundComponent extends TrackerAdvertisingIdSupplier {
}
