/*
 * Contract implemented by RatingsPresenter here: config access, date formatting, view attachment
 * and page loading by query.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.presentation.view.RatingsView;

public interface ConfigurablePresenter {

    AppConfig getAppConfig();

    String formatDate(String date);

    void attachView(RatingsView view);

    void loadPage(String query);
}
