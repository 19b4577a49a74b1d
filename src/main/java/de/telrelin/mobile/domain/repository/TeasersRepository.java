package de.telrelin.mobile.domain.repository;

import de.telrelin.mobile.data.model.teasers.ServerTeaser;
import de.telrelin.mobile.data.model.teasers.TeasersResponse;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.teaser.Story;

import java.util.List;

/**
 * Loads teasers and stores stories locally. Reading and writing stories can throw AppException.
 */
public interface TeasersRepository {

    interface TeasersCallback {
        void onTeasers(TeasersResponse response);
        void onError(AppException error);
    }

    io.reactivex.Flowable<TeasersResponse> loadTeasers(boolean refreshTeasers, List<String> nativeCategories, boolean forceReload);

    void saveStories(List<Story> stories) throws AppException;

    void deleteStory(Story story) throws AppException;
    List<String> getStoryIds() throws AppException;
    List<Story> getStories();
    void setStories(List<Story> stories);
    ServerTeaser getServerTeaser();

    void refreshTeasers(TeasersCallback callback, boolean userSessionAvailable);

    /**
     * Records the time at which the story with this id was viewed.
     */
    void markStoryViewed(String id, String timestamp);
}
