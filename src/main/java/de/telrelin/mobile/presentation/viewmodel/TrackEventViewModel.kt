/*
 * Forwards a tracking event made of a title, key and value to the tracking use case; it holds no
 * state and returns nothing.
 */
package de.telrelin.mobile.presentation.viewmodel

import androidx.lifecycle.ViewModel

import de.telrelin.mobile.domain.interactor.TrackingUseCase

import javax.inject.Inject

class TrackEventViewModel @Inject constructor(
    private val trackEventUseCase: TrackingUseCase
) : ViewModel() {

    fun trackEvent(eventTitle: String, eventKey: String, eventValue: String) {
        trackEventUseCase(TrackingUseCase.Input(eventTitle, eventKey, eventValue))
    }
}
