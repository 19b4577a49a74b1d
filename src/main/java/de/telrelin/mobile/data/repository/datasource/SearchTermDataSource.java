/*
 * Contract for looking up search terms that match typed text under a given app configuration.
 * Failures surface as the checked AppException.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm;

import java.util.List;

public interface SearchTermDataSource {
    List<SearchTerm> searchTerms(String text, AppConfig appConfig) throws AppException;
}
