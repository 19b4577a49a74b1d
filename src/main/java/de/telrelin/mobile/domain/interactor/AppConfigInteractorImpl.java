/*
 * Serves the current AppConfig from AppConfigRepository and builds a map from each goodie type to
 * its enabled flag, asking the repository once per listed goodie.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.repository.AppConfigRepository;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AppConfigInteractorImpl implements AppConfigInteractor {

    public AppConfigRepository repository;

    @Inject
    public AppConfigInteractorImpl(AppConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public AppConfig getConfig() {
        return repository.getCurrentAppConfig();
    }

    @Override
    public Map<AppGoodie.Type,Boolean> mapGoodieStates(AppConfig config){
        Map<AppGoodie.Type,Boolean> result = new HashMap<>();

        // config itself must be non-null; with no features or goodies the empty map is returned.
        // Duplicate types collapse to one key, e.g. goodies [A, untyped, A] give {A:
        // isGoodieEnabled(A)}.
        if (config.features != null && config.features.goodies != null) {
            for (AppGoodie goodie: config.features.goodies){
                if (goodie.getType()==null)
                    continue;
                result.put(goodie.getType(), repository.isGoodieEnabled(goodie.getType()));
            }
        }
        return result;
    }
}
