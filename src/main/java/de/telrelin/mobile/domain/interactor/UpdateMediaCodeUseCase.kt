package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.presentation.model.hasProductId
import de.telrelin.mobile.presentation.model.isNavigableLink
import de.telrelin.mobile.presentation.model.isNewUser
import de.telrelin.mobile.presentation.model.isRootUrl
import de.telrelin.mobile.presentation.model.isSearchUrl
import javax.inject.Inject

/**
 * Use case for handling and updating the media code when the user launches the app. A media
 * code passed in is used as it is; without one, a code is computed from the url the user landed
 * on, provided the referrer is Google.
 */
class UpdateMediaCodeUseCase @Inject constructor(
    private val applicationRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val getUserSessionDataInteractor: SessionDataInteractor,
    context: Context
) : Interactor<UpdateMediaCodeUseCase.Input, Unit>(context) {

    data class Input(
        /* The deep linking url */
        val url: String,
        /* Media code, may be null or blank */
        val mediaCode: String?,
        /* Referring service, may be null */
        val referrer: String?,
        /* Partner id stored along with the media code */
        val partnerId: String?
    )

    /**
     * Throws if the user is new or no usable media code can be found. Nothing is stored in that
     * case.
     */
    override fun execute(input: Input) {
        updateMediaCode(input)
    }

    /**
     * Stores the given media code or, for a Google referrer, one built from the landing url.
     */
    fun updateMediaCode(input: Input) {
        // This check runs before any code is built, so a new user always fails even with a media
        // code given.
        check(!getUserSessionDataInteractor.isNewUser()) { "The media code can't be updated for a new user." }

        // A given non-blank code wins over the referrer. The takeIf turns a blank result into
        // null.
        val mediaCode = when {
            !input.mediaCode.isNullOrBlank() -> input.mediaCode
            input.referrer?.isGoogleReferrer() == true -> buildSeoMediaCode(input)
            else -> null /* Doesn't have any valid media code */
        }.takeIf { it.isNullOrBlank() == false }

        // Throws IllegalArgumentException, and the message carries the raw media code and
        // referrer.
        requireNotNull(mediaCode) {
            "Invalid media code and referrer is not Google. ${mapOf(
                "mediaCode" to input.mediaCode,
                "referrer" to input.referrer
            )}"
        }

        userRepository.setUserPreference(mediaCode, input.partnerId)
    }

    // Short shop code used inside the media code.
    private fun Shop.shopCode() = when (this) {
        Shop.MYTOYS -> "MTS"
        Shop.MIRAPODO -> "MPD"
        // An unknown shop puts the literal text "null" into the code.
        Shop.UNKNOWN_SHOP_NAME -> "null"
    }

    /**
     * Example: a product page on the mytoys shop gives DEU_MTS_ONL_SEO_google-de_000_pdp_000.
     */
    private fun buildSeoMediaCode(input: Input) =
        "DEU_${applicationRepository.getShop().shopCode()}_ONL_SEO_google-de_000_" +
                "${input.url.classifyReferrer(applicationRepository.getCurrentAppConfig().shopUrl)}_000"

    /**
     * The match is case sensitive, so "Google" does not count.
     */
    private fun String.isGoogleReferrer() = contains(other = "google", ignoreCase = false)

    /**
     * Classifies the kind of shop page the url points to.
     */
    private fun String?.classifyReferrer(shopUrl: String): String =
        when {
            // Checks run in this order, so a root url is never classed as pdp. A url that fits no
            // case gives the literal "null".
            this.isRootUrl(shopUrl) -> "welcome"
            this.hasProductId(shopUrl) -> "pdp"
            this.isNavigableLink(shopUrl) && this.isSearchUrl() -> "psp"
            this.isNavigableLink(shopUrl) && !this.isSearchUrl() -> "pop"
            else -> "null"
        }
}
