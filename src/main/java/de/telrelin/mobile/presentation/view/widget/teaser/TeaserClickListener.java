/*
 * Declares the callbacks a teaser view uses to reach its host: the host's context and container,
 * plus click, story, position and retry events. The nested helper turns a call with omitted
 * arguments into a plain onTeaserClicked call.
 */
package de.telrelin.mobile.presentation.view.widget.teaser;

import android.content.Context;
import android.view.View;

import de.telrelin.mobile.domain.model.teaser.Story;

public interface TeaserClickListener
{
    Context getViewContext();
    View getViewContainer();

    void onTeaserClicked(String link, String teaserId);
    void onSectionClicked(String sectionId);
    void onStoryLoaded(Story story);
    void onPositionChanged(int position, int itemsCount, int impressionId);

    void onRetry();

    @SuppressWarnings("unused") final class TeaserClickListenerDefaults
    {
        // Default-argument bridge: bit 2 of the mask means teaserId was omitted by the caller.
        public static void teaserClicked(TeaserClickListener $this, String link, String teaserId, int mask, Object marker)
        {
            if((mask & 2) != 0) teaserId = null;
            // A non-null marker throws before the listener is reached, so only calls with a null
            // marker get through to onTeaserClicked.
            if(marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: teaserClicked");
            $this.onTeaserClicked(link, teaserId);
        }
    }
}
