/*
 * Appends tracking query parameters to a URL. resolveTrackingId prefers the user token from
 * cookies, recording it as the tracking user, and otherwise falls back to the stored tracking id;
 * doExecute then appends wt_eid and a wt_t millisecond timestamp, or returns the input unchanged
 * when no id is found.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.CookiesRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import java.util.Date
import javax.inject.Inject

class TrackingUrlInteractor @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val cookiesRepository: CookiesRepository,
    context: Context,
) : SimpleInteractor<String, String>(context) {

    fun resolveTrackingId(): String? {
        // A tracking id from the website cookie takes precedence over the stored one
        var trackingId = cookiesRepository.getUserToken()
        // An empty token counts as absent, the same as null.
        return if (!trackingId.isNullOrEmpty()) {
            trackingRepository.setTrackingUser(trackingId)
            trackingId
        } else {
            trackingRepository.getTrackingId()
        }
    }

    override fun doExecute(input: String): String {
        return resolveTrackingId()?.let { trackingId ->
            val queryBuilder = StringBuilder("wt_eid=$trackingId&wt_t=${Date().time}")
            // E.g. input p becomes p?wt_eid=ID&wt_t=T, while p?a=1 becomes p?a=1&wt_eid=ID&wt_t=T.
            val separatorChar = if (input.contains("?")) '&' else '?'
            queryBuilder.insert(0, separatorChar)
            // This return leaves doExecute from inside let; the elvis branch is reached only when
            // resolveTrackingId gives null.
            return input + queryBuilder.toString()
        } ?: input
    }
}
