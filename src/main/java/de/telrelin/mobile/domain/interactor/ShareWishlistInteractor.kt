/*
 * Marks a wishlist as shared and builds its share link. execute reads the app config, shop and
 * user session, saves a Wishlist carrying the input id as cloudId with shared set, then resolves a
 * share path against the shop URL with a code containing the shop's short name. It returns the
 * saved wishlist with the URL, and throws AppException when the URL cannot be resolved, by which
 * point the wishlist has already been saved.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import de.telrelin.mobile.presentation.model.UrlUtils
import java.util.Date
import javax.inject.Inject

class ShareWishlistInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val wishlistsRepository: WishlistRepository,
    private val applicationRepository: AppConfigRepository,
    context: Context
) : SyncInteractor<ShareWishlistInteractor.Input, ShareWishlistInteractor.Output>(context) {
    /**
     * When input.isShared is false, showBoughtProducts is forced to true whatever the input says;
     * otherwise the input value is kept.
     */
    override fun execute(input: Input): Output {
        // All three lookups run before the save, so a failure in any of them stops before anything
        // is written.
        val appConfig = applicationRepository.getCurrentAppConfig()
        val shop = applicationRepository.getShop()
        val userSessionData = userRepository.getUserSession()

        // Only id, visibility and the bought-products flag matter here; title, type and products
        // are placeholders in the share request.
        val wishlist = wishlistsRepository.saveWishlist(
            Wishlist(
                title = "",
                creationDate = Date(),
                type = Wishlist.Type.STANDARD,
                products = emptyList(),
                cloudId = input.id,
                shared = true,
                showBoughtProducts = if (!input.isShared) true else input.showBoughtProducts
            ),
            userSessionData
        )

        val realId = input.id
        // E.g. a shop short name of xy gives deu_xy_snt_snt_wunschzettel_000_000_000.
        val shortcode = "deu_${shop.shortName}_snt_snt_wunschzettel_000_000_000"

        // E.g. id 42 gives the relative path wishlist/share/42?mc= followed by the shortcode,
        // resolved against shopUrl.
        val shareUrl = UrlUtils.resolveUrl("wishlist/share/$realId?mc=$shortcode", appConfig.shopUrl) ?: throw AppException("Error creating share wishlist url.")

        return Output(wishlist, shareUrl)
    }

    data class Input(
        val id: String,
        val title: String,
        val isShared: Boolean,
        val showBoughtProducts: Boolean
    )

    data class Output(
        val wishlist: Wishlist,
        val url: String
    )
}
