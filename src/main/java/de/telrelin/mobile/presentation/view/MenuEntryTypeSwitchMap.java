/*
 * Translates MenuEntry.Type constants to small case numbers for a switch: index the array by a
 * constant's ordinal and switch on the result, where 0 means no case.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.config.MenuEntry;

public final class MenuEntryTypeSwitchMap {
	public final static int[] menuEntryTypeOrdinals;
	static {
		// Sized from values() at class load, so each ordinal of MenuEntry.Type has an index;
		// unlisted types such as SECTION read 0.
		menuEntryTypeOrdinals = new int[MenuEntry.Type.values().length];
		// Case numbers start at 1 because 0 is reserved for constants with no case.
		menuEntryTypeOrdinals[MenuEntry.Type.NODE.ordinal()] = 1;
		menuEntryTypeOrdinals[MenuEntry.Type.LINK.ordinal()] = 2;
		menuEntryTypeOrdinals[MenuEntry.Type.EXTERNAL_LINK.ordinal()] = 3;
	}
}
