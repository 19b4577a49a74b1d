/*
 * A no-argument, no-result action triggered through execute().
 */
package de.telrelin.mobile.domain.interactor;

public interface Command {

    void execute();
}
