/*
 * Callbacks that a product carousel sends to its host: product selection, the more action, basket
 * add and removal, error display, award pages and opening links.
 */
package de.telrelin.mobile.presentation.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.telrelin.mobile.domain.model.product.CarouselProduct;

public interface CarouselView {

    /**
     * Product was selected and should be shown
     */
    void onProductSelected(CarouselProduct product);

    void onMoreClicked();

    void onProductAddedToBasket(CarouselProduct CarouselProduct);

    void showError(String tag);

    void onProductRemoved(CarouselProduct product);

    /**
     * Receives the product, its image wrapper view, its position and the adapter that bound it.
     */
    void onProductItemBound(CarouselProduct CarouselProduct, View imageWrapper, int index, RecyclerView.Adapter adapter);

    void openAwardDataSheet(String awardId, String awardTitle);

    void openAwardVisualDetail(String assetId);

    void openLink(String link);
}
