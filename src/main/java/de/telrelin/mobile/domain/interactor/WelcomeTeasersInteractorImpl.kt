package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.repository.TeasersRepository
import javax.inject.Inject

/**
 * [GetWelcomeTeasersInteractorImpl] fed by the screen teaser loader the DI graph provides.
 */
class WelcomeTeasersInteractorImpl @Inject constructor(
    teasersRepository: TeasersRepository,
    teasersByScreen: TeasersScreenCallback<List<TeaserSection>>,
    context: Context
) : GetWelcomeTeasersInteractorImpl(teasersRepository, teasersByScreen, context), WelcomeTeasersInteractor
