/*
 * Storage contract for stories and keyed string values, with key listing, reading of the server
 * teaser, and a clear operation.
 */
package de.telrelin.mobile.data.repository.teaser.datasource;

import de.telrelin.mobile.data.model.teasers.ServerTeaser;
import de.telrelin.mobile.domain.model.teaser.Story;

import java.util.List;

public interface TeaserDataSource {
    void clear();
    void saveStories(Story... stories);
    List<String> getKeys();
    ServerTeaser getServerTeaser();
    void saveValue(String key, String value);
}
