/*
 * Combines CancellableLoader and ReactiveInteractor with a callback taking a loaded TeasersScreen,
 * a paginate flag and product ids.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.teaser.TeasersScreen;

import java.util.List;

public interface TeasersScreenCallback<T> extends CancellableLoader<T>, ReactiveInteractor<T> {

  void onTeasersLoaded(TeasersScreen screen, boolean paginate,
      List<String> productIds);
}
