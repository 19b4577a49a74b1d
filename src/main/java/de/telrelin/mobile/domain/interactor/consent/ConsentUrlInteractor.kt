/*
 * Appends the stored consent text to a URL as an otConsentString query parameter.
 */
package de.telrelin.mobile.domain.interactor.consent

import android.content.Context
import de.telrelin.mobile.data.repository.consent.ConsentRepository
import de.telrelin.mobile.domain.interactor.BaseInteractor
import javax.inject.Inject

class ConsentUrlInteractor @Inject constructor(private val consentRepository: ConsentRepository, context: Context) : BaseInteractor<String, String>(context) {
    override fun doExecute(input: String): String {
        val consentString = "otConsentString=${consentRepository.consentText}"
        val firstParamPrefix = '?'
        val secondParamPrefix = '&'
        // Any '?' already in the URL selects '&': "/cart" becomes "/cart?otConsentString=X", and
        // "/cart?id=1" becomes "/cart?id=1&otConsentString=X".
        val separator = if (input.contains("?")) secondParamPrefix else firstParamPrefix
        return "$input$separator$consentString"
    }
}
