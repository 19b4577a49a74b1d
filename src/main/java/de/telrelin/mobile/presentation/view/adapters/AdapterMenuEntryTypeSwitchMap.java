/*
 * Holds three lookup tables, filled once when the class loads, that turn a MenuEntry.Type ordinal
 * into a small case number. The first two tables are identical: SECTION 1, NODE 2, LINK 3,
 * EXTERNAL_LINK 4, FOOTER 5. The third numbers only SECTION.
 */
package de.telrelin.mobile.presentation.view.adapters;

import de.telrelin.mobile.domain.model.config.MenuEntry;

public final class AdapterMenuEntryTypeSwitchMap {
	public final static int[] menuEntryTypeOrdinals;
    public final static int[] menuEntryTypeOrdinals2;
    public final static int[] menuEntryTypeOrdinals3;
	static {
		// Each table has one slot per MenuEntry.Type, so any constant's ordinal indexes it without
		// going out of bounds; a constant left unassigned reads 0, which no assigned case uses.
		menuEntryTypeOrdinals = new int[MenuEntry.Type.values().length];
		menuEntryTypeOrdinals[MenuEntry.Type.SECTION.ordinal()] = 1;
		menuEntryTypeOrdinals[MenuEntry.Type.NODE.ordinal()] = 2;
		menuEntryTypeOrdinals[MenuEntry.Type.LINK.ordinal()] = 3;
		menuEntryTypeOrdinals[MenuEntry.Type.EXTERNAL_LINK.ordinal()] = 4;
		menuEntryTypeOrdinals[MenuEntry.Type.FOOTER.ordinal()] = 5;
        menuEntryTypeOrdinals2 = new int[MenuEntry.Type.values().length];
        menuEntryTypeOrdinals2[MenuEntry.Type.SECTION.ordinal()] = 1;
        menuEntryTypeOrdinals2[MenuEntry.Type.NODE.ordinal()] = 2;
        menuEntryTypeOrdinals2[MenuEntry.Type.LINK.ordinal()] = 3;
        menuEntryTypeOrdinals2[MenuEntry.Type.EXTERNAL_LINK.ordinal()] = 4;
        menuEntryTypeOrdinals2[MenuEntry.Type.FOOTER.ordinal()] = 5;
        // Here every type other than SECTION reads 0; for example, NODE gives 0 rather than 2.
        menuEntryTypeOrdinals3 = new int[MenuEntry.Type.values().length];
        menuEntryTypeOrdinals3[MenuEntry.Type.SECTION.ordinal()] = 1;
	}
}
