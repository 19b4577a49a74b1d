/*
 * Returns the current user session data through a single execute() call.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.user.UserSessionData;

public interface SessionDataInteractor {

    UserSessionData execute();
}
