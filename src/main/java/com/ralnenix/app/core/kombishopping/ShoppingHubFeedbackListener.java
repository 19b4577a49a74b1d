/*
 * Narrow view of the in-app rating prompt: record a checkout, mark the app as rated, or show the
 * prompt.
 */
package com.ralnenix.app.core.kombishopping;

/**
 * The in-app feedback (rating) prompt as the rest of the app sees it.
 */
public interface ShoppingHubFeedbackListener {
    void setCheckoutDone();

    void markAppRated();

    void showInAppFeedback();
}
