package de.telrelin.mobile.domain.interactor;

/**
 * Implemented by types that can go back to their initial state.
 */
public interface Resettable {

    void reset();

    /** First set-up at app start; the same as a reset. */
    default void initialize() {
        reset();
    }

}
