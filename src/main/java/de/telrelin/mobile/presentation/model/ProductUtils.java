/*
 * Static product checks and path builders for search and product pages.
 */
package de.telrelin.mobile.presentation.model;

import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.model.product.Product;

public final class ProductUtils {

    public static boolean hasEnergyImage(Product product) {
        return product.getEnergyImage() != null && !product.getEnergyImage().isEmpty();
    }

    public static boolean hasStokkeBrand(Product product) {
        // True only when the action codes include '0LL' and the brand logo's name contains the
        // brand text checked here; any null in that chain yields false.
        return product.getActionCodes() != null && product.getActionCodes().contains("0LL") && product.getBrandLogo() != null && product.getBrandLogo().getName() != null && product.getBrandLogo().getName().contains("Stokke");
    }

    public static String buildSearchPath(String query) {

        // The query is appended as given, without URL encoding.
        return "/suche/" + query;
    }

    public static String buildProductPath(String sku) {
        return "/p/" + sku;
    }

    public static boolean isNewUser(SessionDataInteractor sessionDataInteractor) {
        return sessionDataInteractor.execute().isNewUser();
    }
}
