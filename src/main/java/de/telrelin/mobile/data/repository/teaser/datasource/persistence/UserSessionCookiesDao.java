/*
 * Abstract access to session cookie records: insert one entity, or read a single session back.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import de.telrelin.mobile.data.model.room.UserSessionCookiesEntity;

public abstract class UserSessionCookiesDao {
    public abstract void insertSession(UserSessionCookiesEntity userSessionCookiesEntity);

    public abstract UserSessionCookiesEntity getSession();
}
