/*
 * Shared base for network data sources: it holds the endpoint base URL that subclasses read at
 * request time, and it turns a caught exception into a tracking result label before logging it.
 */
package de.telrelin.mobile.data.repository.datasource;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class BaseDataSource {
    public String baseUrl;

    /**
     * Picks a label from the exception class. SocketTimeoutException gives TIMEOUT, Jackson parse
     * or mapping errors give PARSE, and ConnectException gives NO_CONNECTION. Any other exception
     * produces no tracking event at all.
     */
    public static void reportError(FirebaseTracker tracker,
                                      Exception exception,
                                      String endpointName,
                                      String requestName) {
        String resultType = null;
        if (exception instanceof SocketTimeoutException) {
            resultType = "TIMEOUT";
        } else if (exception instanceof JsonParseException || exception instanceof JsonMappingException) {
            resultType = "PARSE";
        } else if (exception instanceof ConnectException) {
            resultType = "NO_CONNECTION";
        }
        if (resultType != null) {
            tracker.logEvent(endpointName, requestName, resultType);
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
