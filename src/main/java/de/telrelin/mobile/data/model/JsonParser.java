/*
 * JSON conversion contract whose two methods both report failure as AppException.
 */
package de.telrelin.mobile.data.model;

import de.telrelin.mobile.domain.exceptions.AppException;

public interface JsonParser {
    <T> T parse(String json, Class<T> type) throws AppException;

    String toString(Object value) throws AppException;
}
