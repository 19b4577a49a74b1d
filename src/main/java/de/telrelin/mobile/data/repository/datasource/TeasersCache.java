/*
 * In-memory holder for a story list and one teaser response per teaser type, keyed by WELCOME and
 * POP. Nothing expires: an entry stays until putTeasers replaces it or removeTeasers drops it, and
 * the stories stay until setStories is called again.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.model.teasers.Story;
import de.telrelin.mobile.data.model.teasers.TeasersResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TeasersCache {

    public List<Story> stories;
    public Map<TeaserType2, TeasersResponse> teasersByType = new HashMap<>();

    @Inject
    public TeasersCache() {
    }

    public void removeTeasers(TeaserType2 type) {
        teasersByType.remove(type);
    }

    public List<Story> getStories() {
        // Null stories read as an empty immutable list, so callers can iterate without a null
        // check but must not add to the result.
        return stories == null ? Collections.emptyList() : stories;
    }

    public TeasersResponse getTeasers(TeaserType2 type) {
        // Returns null both for a type never stored and for one stored with a null response.
        return teasersByType.containsKey(type) ? teasersByType.get(type) : null;
    }

    public void setStories(List<Story> stories) {
        this.stories = stories;
    }

    public void putTeasers(TeaserType2 type, TeasersResponse teasers) {
        this.teasersByType.put(type, teasers);
    }

    public enum TeaserType2 {
        WELCOME,
        POP
    }
}
