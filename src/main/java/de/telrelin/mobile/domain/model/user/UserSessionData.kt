/*
 * Holds four session strings, empty by default.
 */
package de.telrelin.mobile.domain.model.user

data class UserSessionData(
    val msSession: String = "",
    val msUser: String = "",
    val msAuth: String = "",
    val msClient: String = ""
){

    /**
     * True if any of the four fields is empty, as in a default instance.
     */
    fun isNewUser(): Boolean {
        return msAuth.isEmpty()
                || msSession.isEmpty()
                || msUser.isEmpty()
                || msClient.isEmpty()
    }

}
