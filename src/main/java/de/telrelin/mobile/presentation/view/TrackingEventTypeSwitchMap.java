/*
 * Builds a table once, when the class loads, that is indexed by TrackingEvent.Type ordinal. In it,
 * ADD_PRODUCT_TO_WISHLIST maps to 1 and every other type stays 0.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.tracking.TrackingEvent;

public final class TrackingEventTypeSwitchMap {
	public final static int[] trackingEventTypeOrdinals;
	static {
		// Sized from values(), so every type's ordinal is a valid index; Java zero-fills the slots
		// that are not assigned.
		trackingEventTypeOrdinals = new int[TrackingEvent.Type.values().length];
		trackingEventTypeOrdinals[TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST.ordinal()] = 1;
	}
}
