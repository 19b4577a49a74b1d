/*
 * Declares the callbacks a teaser carousel raises: showing a section's products in a carousel,
 * position changes, section and link clicks, and retry.
 */
package de.telrelin.mobile.presentation.view.widget.teaser;

import de.telrelin.mobile.domain.model.teaser.TeaserSection;

public interface TeaserCarouselListener
{
    void showSection(TeaserProductsCarousel carousel, TeaserSection section);

    void onPositionChanged(int teaserPosition, int sectionPosition, int sectionItemPosition);

    void onSectionClicked(String sectionId);

    void openLink(String link);

    void onRetry();
}
