/*
 * Holds one event for batch upload: the session it belongs to, what happened, when it happened,
 * its category and free-form extras.
 */
package de.telrelin.mobile.domain.model.tracking

import com.fasterxml.jackson.annotation.JsonFormat
import de.telrelin.mobile.domain.model.user.UserSession
import java.util.Date

/**
 * Jackson writes date as a string in the given pattern, adjusted to the Etc/Zulu (UTC) zone. When
 * no extras are passed, they default to an empty map.
 */
data class BatchEvent(
        val userSession: UserSession,
        val action: Action,

        @JsonFormat(shape = JsonFormat.Shape.STRING,
                pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                timezone = "Etc/Zulu",
                with = arrayOf(JsonFormat.Feature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE))
        val date: Date,
        val type: Type,

        val extras: Map<String, Any> = emptyMap()
) {
    enum class Type {
        CRITEO,
        MYFEED,
        USER_ACTIVITY,
    }

    enum class Action {
        CLICK,
        VIEW,
        LOAD,
        ADD_TO_BASKET,
        ADD_TO_WISHLIST,
        COOKIE_BANNER_OPTIN,
        LOG_IN,
        LOG_OUT,
        LAST_OPENED_LOGGED_IN,
        VIEW_PDP
    }
}
