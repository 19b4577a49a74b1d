/*
 * Contract for the welcome teasers: loadWelcomeTeasers starts loading, and results arrive
 * reactively as WelcomeTeasers.
 */
package de.telrelin.mobile.domain.interactor

import de.telrelin.mobile.domain.model.teaser.TeaserSection

interface GetWelcomeTeasersInteractor : ReactiveInteractor<GetWelcomeTeasersInteractor.WelcomeTeasers> {
    fun loadWelcomeTeasers(ignoreCache: Boolean)

    data class WelcomeTeasers(val teasers: List<TeaserSection>, val animateStripeTeaser: Boolean)
}
