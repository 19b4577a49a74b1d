package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.TeasersRepository
import javax.inject.Inject

/**
 * The teaser sections interactor under the name the DI graph binds; all work is done by
 * [TeasersSectionsInteractor].
 */
class TeaserSectionsInteractor @Inject constructor(
    teasersRepository: TeasersRepository,
    context: Context
) : TeasersSectionsInteractor(teasersRepository, context)
