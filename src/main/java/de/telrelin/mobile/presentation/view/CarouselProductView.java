/*
 * Callbacks a view receives after a carousel product is added to the basket or removed.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.product.CarouselProduct;

public interface CarouselProductView {
	void onProductAddedToBasket(CarouselProduct product);
	void onProductRemoved(CarouselProduct product);
}
