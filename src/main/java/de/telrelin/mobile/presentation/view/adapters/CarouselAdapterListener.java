/*
 * Callbacks a carousel adapter raises toward its host: product selection, adding to and removing
 * from the basket, and opening award details by title, or by title and URL. A bind hook also
 * passes the bound item view, its adapter position and the adapter itself.
 */
package de.telrelin.mobile.presentation.view.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.telrelin.mobile.domain.model.product.CarouselProduct;

public interface CarouselAdapterListener {
	void onProductSelected(CarouselProduct product);
	void onProductAddedToBasket(CarouselProduct product);
	void onProductRemoved(CarouselProduct product);
	void openAwardDataSheet(String title, String url);
	void openAwardVisualDetail(String title);
	void onProductItemBound(CarouselProduct product, View itemView, int adapterPosition, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter);
}
