/*
 * Takes a list of category strings to apply as the current selection.
 */
package de.telrelin.mobile.domain.interactor;

import java.util.List;

public interface CategoryApplier {

    void applyCategories(List<String> categories);
}
