package de.telrelin.mobile.domain.executors;

/**
 * The {@link ExecutorProvider} that AppComponent.getUiExecutor() hands to the view components.
 */
public interface UiExecutor {
}
