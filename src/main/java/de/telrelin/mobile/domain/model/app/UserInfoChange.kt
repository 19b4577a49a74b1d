/*
 * Pairs a previous UserInfo, which may be null, with a required new UserInfo.
 */
package de.telrelin.mobile.domain.model.app

import de.telrelin.mobile.domain.model.user.UserInfo

data class UserInfoChange(
    val oldUserInfo: UserInfo?,
    val newUserInfo: UserInfo
)
