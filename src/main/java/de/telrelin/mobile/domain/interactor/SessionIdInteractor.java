/*
 * Yields a single String through execute(); implementers decide where it comes from.
 */
package de.telrelin.mobile.domain.interactor;

public interface SessionIdInteractor {

    String execute();
}
