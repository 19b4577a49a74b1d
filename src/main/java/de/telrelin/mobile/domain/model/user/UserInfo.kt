/*
 * Holds a user with basket and notepad article counts, read by Jackson from the JSON keys user,
 * basket and notepad; each defaults to null.
 */
package de.telrelin.mobile.domain.model.user

import com.fasterxml.jackson.annotation.JsonProperty
import de.telrelin.mobile.data.model.user.ArticleCount
import de.telrelin.mobile.data.model.user.User

data class UserInfo(
    @JsonProperty("user")
    var user: User? = null,
    @JsonProperty("basket")
    var basket: ArticleCount? = null,
    @JsonProperty("notepad")
    var notepad: ArticleCount? = null){

    enum class Count {
        BASKET, WISHLIST
    }
}
