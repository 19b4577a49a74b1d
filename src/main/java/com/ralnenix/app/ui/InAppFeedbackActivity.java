/*
 * Supplies the base feedback activity with fixed options: the title string "11.1.1" and the text
 * color value 1109.
 */
package com.ralnenix.app.ui;

import com.ralnenix.app.core.inappfeedback.FeedbackOptions;
import com.ralnenix.app.core.inappfeedback.InAppFeedbackActivityBase;

public class InAppFeedbackActivity extends InAppFeedbackActivityBase {
    @Override
    public FeedbackOptions createAppInfo() {
        return new FeedbackOptions() {
            @Override
            public String getTitle() {
                return "11.1.1";
            }

            @Override
            public int getTextColor() {
                return 1109;
            }
        };
    }
}
