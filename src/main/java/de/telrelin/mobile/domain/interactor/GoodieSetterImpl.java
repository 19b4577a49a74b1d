/*
 * Implements GoodieSetter by handing each call unchanged to the injected AppConfigRepository. The
 * repository alone decides how the enabled flag is kept.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Inject;

public class GoodieSetterImpl implements GoodieSetter {
  public AppConfigRepository repository;

  @Inject
  public GoodieSetterImpl(AppConfigRepository repository) {
    this.repository = repository;
  }

  @Override
  public void setGoodieEnabled(AppGoodie.Type type, boolean enabled) {
    repository.setGoodieEnabled(type, enabled);
  }
}
