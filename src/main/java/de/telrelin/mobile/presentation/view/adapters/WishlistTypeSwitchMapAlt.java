/*
 * Same content as WishlistTypeSwitchMap: a table indexed by Wishlist.Type ordinal where CHECKOUT
 * is 1 and every other type is 0.
 */
package de.telrelin.mobile.presentation.view.adapters;

import de.telrelin.mobile.domain.model.Wishlist;

public final class WishlistTypeSwitchMapAlt {
	public final static int[] wishlistTypeOrdinals;
	static {
		wishlistTypeOrdinals = new int[Wishlist.Type.values().length];
		wishlistTypeOrdinals[Wishlist.Type.CHECKOUT.ordinal()] = 1;
	}
}
