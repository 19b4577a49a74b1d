/*
 * Bridges the repository's teaser callback to an RxJava emitter: a response is emitted once and
 * the stream completes, and an error terminates it.
 */
package de.telrelin.mobile.domain.interactor

import de.telrelin.mobile.data.model.teasers.TeasersResponse
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.repository.TeasersRepository
import io.reactivex.ObservableEmitter

class TeasersResponseCallback(private val emitter: ObservableEmitter<TeasersResponse>) : TeasersRepository.TeasersCallback {
    override fun onError(exception: AppException) = emitter.onError(exception)

    override fun onTeasers(response: TeasersResponse) {
        emitter.onNext(response)
        emitter.onComplete()
    }
}
