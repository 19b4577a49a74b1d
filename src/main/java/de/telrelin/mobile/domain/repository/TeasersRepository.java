/*
 * Declares teaser and story storage. loadTeasers returns teasers as an RxJava Flowable, while
 * refreshTeasers delivers them through TeasersCallback. Stories are saved, deleted and read, along
 * with the IDs of read stories.
 */
package de.telrelin.mobile.domain.repository;

import de.telrelin.mobile.data.model.teasers.ServerTeaser;
import de.telrelin.mobile.data.model.teasers.TeasersResponse;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.teaser.Story;

import java.util.List;

public interface TeasersRepository {

    interface TeasersCallback {
        void onTeasers(TeasersResponse response);
        void onError(AppException error);
    }

    io.reactivex.Flowable<TeasersResponse> loadTeasers(boolean refreshTeasers, List<String> nativeCategories, boolean forceReload);

    /**
     * The story writes and the read-ID lookup declare AppException, unlike getStories and
     * updateReadStories.
     */
    void saveStories(List<Story> stories) throws AppException;

    void deleteStory(Story story) throws AppException;
    List<String> getReadStoryIds() throws AppException;
    List<Story> getStories();
    void updateReadStories(List<Story> stories);
    ServerTeaser getStripeTeaser();

    void refreshTeasers(TeasersCallback callback, boolean userSessionAvailable);

    /**
     * Stores the link and text of the stripe teaser last shown.
     */
    void saveStripeTeaser(String link, String text);
}
