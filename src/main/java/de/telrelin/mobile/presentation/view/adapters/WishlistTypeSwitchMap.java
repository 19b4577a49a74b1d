/*
 * A table indexed by Wishlist.Type ordinal in which only CHECKOUT maps to 1, and every other type
 * reads 0.
 */
package de.telrelin.mobile.presentation.view.adapters;

import de.telrelin.mobile.domain.model.Wishlist;

public final class WishlistTypeSwitchMap {
	public final static int[] wishlistTypeOrdinals;
	static {
		wishlistTypeOrdinals = new int[Wishlist.Type.values().length];
		wishlistTypeOrdinals[Wishlist.Type.CHECKOUT.ordinal()] = 1;
	}
}
