/*
 * Holds nine static lookup tables, built once when the class loads, that translate enum ordinals
 * into small positive case numbers. Eight are indexed by ProductListType, each in its own order,
 * and one is indexed by ProductCarouselAdapter.AddToBasketState. Each array is exactly as long as
 * its enum's values(), so any ordinal is a valid index, and every constant a table does not assign
 * reads 0.
 */
package de.telrelin.mobile.presentation.view.adapters;

import de.telrelin.mobile.presentation.ProductListType;

public final class ScreenModeSwitchMap {
	public final static int[] productListTypeOrdinals;
	public final static int[] productListTypeOrdinals2;
	public final static int[] productListTypeOrdinals3;
	public final static int[] productListTypeOrdinals4;
	public final static int[] productListTypeOrdinals5;
	public final static int[] carouselAdapterStateOrdinals;
	public final static int[] productListTypeOrdinals6;
	public final static int[] productListTypeOrdinals7;
	public final static int[] productListTypeOrdinals8;
	static {
		productListTypeOrdinals = new int[ProductListType.values().length];
		productListTypeOrdinals[ProductListType.DEFAULT.ordinal()] = 1;
		productListTypeOrdinals[ProductListType.STORY.ordinal()] = 2;
		productListTypeOrdinals[ProductListType.GIFTLIST.ordinal()] = 3;
		productListTypeOrdinals[ProductListType.CAROUSEL.ordinal()] = 4;
		// Tables 2 and 3 share one order: GIFTLIST 1, CAROUSEL 2, STORY 3, DEFAULT 4. Table 1
		// numbers DEFAULT as 1, so a case number means something only alongside the table that
		// produced it.
		productListTypeOrdinals2 = new int[ProductListType.values().length];
		productListTypeOrdinals2[ProductListType.GIFTLIST.ordinal()] = 1;
		productListTypeOrdinals2[ProductListType.CAROUSEL.ordinal()] = 2;
		productListTypeOrdinals2[ProductListType.STORY.ordinal()] = 3;
		productListTypeOrdinals2[ProductListType.DEFAULT.ordinal()] = 4;
		productListTypeOrdinals3 = new int[ProductListType.values().length];
		productListTypeOrdinals3[ProductListType.GIFTLIST.ordinal()] = 1;
		productListTypeOrdinals3[ProductListType.CAROUSEL.ordinal()] = 2;
		productListTypeOrdinals3[ProductListType.STORY.ordinal()] = 3;
		productListTypeOrdinals3[ProductListType.DEFAULT.ordinal()] = 4;
		// Only DEFAULT is numbered here; STORY, GIFTLIST and CAROUSEL all read 0.
		productListTypeOrdinals4 = new int[ProductListType.values().length];
		productListTypeOrdinals4[ProductListType.DEFAULT.ordinal()] = 1;
		productListTypeOrdinals5 = new int[ProductListType.values().length];
		productListTypeOrdinals5[ProductListType.STORY.ordinal()] = 1;
		productListTypeOrdinals5[ProductListType.GIFTLIST.ordinal()] = 2;
		productListTypeOrdinals5[ProductListType.CAROUSEL.ordinal()] = 3;
		productListTypeOrdinals5[ProductListType.DEFAULT.ordinal()] = 4;
		// Sized and indexed by AddToBasketState rather than ProductListType, so it must be read
		// with that enum's ordinals: ADD_TO_BASKET_REQUESTED 1, ADD_TO_BASKET_SUCCESS 2,
		// ADD_TO_BASKET_DENIED 3.
		carouselAdapterStateOrdinals = new int[ProductCarouselAdapter.AddToBasketState.values().length];
		carouselAdapterStateOrdinals[ProductCarouselAdapter.AddToBasketState.ADD_TO_BASKET_REQUESTED.ordinal()] = 1;
		carouselAdapterStateOrdinals[ProductCarouselAdapter.AddToBasketState.ADD_TO_BASKET_SUCCESS.ordinal()] = 2;
		carouselAdapterStateOrdinals[ProductCarouselAdapter.AddToBasketState.ADD_TO_BASKET_DENIED.ordinal()] = 3;
		// Tables 6 and 7 are identical: STORY 1, DEFAULT 2, GIFTLIST 3, CAROUSEL 4.
		productListTypeOrdinals6 = new int[ProductListType.values().length];
		productListTypeOrdinals6[ProductListType.STORY.ordinal()] = 1;
		productListTypeOrdinals6[ProductListType.DEFAULT.ordinal()] = 2;
		productListTypeOrdinals6[ProductListType.GIFTLIST.ordinal()] = 3;
		productListTypeOrdinals6[ProductListType.CAROUSEL.ordinal()] = 4;
		productListTypeOrdinals7 = new int[ProductListType.values().length];
		productListTypeOrdinals7[ProductListType.STORY.ordinal()] = 1;
		productListTypeOrdinals7[ProductListType.DEFAULT.ordinal()] = 2;
		productListTypeOrdinals7[ProductListType.GIFTLIST.ordinal()] = 3;
		productListTypeOrdinals7[ProductListType.CAROUSEL.ordinal()] = 4;
		// Only GIFTLIST gets a number; DEFAULT's ordinal, for example, reads 0 here.
		productListTypeOrdinals8 = new int[ProductListType.values().length];
		productListTypeOrdinals8[ProductListType.GIFTLIST.ordinal()] = 1;
	}
}
