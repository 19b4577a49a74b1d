/*
 * Sets the visibility of each configured goodie on the main view from its config flag and its
 * stored on/off state.
 */
package de.telrelin.mobile.presentation.controller;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.presentation.view.MainView;

/**
 * Shows or hides the goodies (snow, easter egg, ...) of the app config on the main view.
 */
public class GoodiesController {

    @Inject
    public GoodiesController() {
    }

    /**
     * A goodie is visible when the config enables it and its stored status is on.
     */
    public void applyGoodies(List<AppGoodie> goodies, Map<AppGoodie.Type, Boolean> goodieStates, MainView view) {
        for (AppGoodie goodie : goodies) {
            // Goodies without a type are skipped. Two goodies of the same type both call the view,
            // so the later one wins.
            if (goodie.getType() != null) {
                view.setGoodieVisible(goodie.getType(),
                        goodie.isEnabled() && Boolean.TRUE.equals(goodieStates.get(goodie.getType())));
            }
        }
    }
}
