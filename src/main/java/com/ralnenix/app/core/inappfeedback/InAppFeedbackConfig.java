package com.ralnenix.app.core.inappfeedback;

import de.telrelin.mobile.R;

import java.io.Serializable;

/*
  - icons / icon styling
  - messages / texts
  - theme

  important:
  - leave public access
 */
public class InAppFeedbackConfig implements Serializable {

    // App name resource id
    public int appNameRes = R.string.feedback_appname;

    // Developer e-mail, primarily used for the feedback functionality
    public int emailRes = R.string.feedback_email;

    /**
     * Resource ids used when no valid config is given; isValid rejects any that are 0.
     */
    public int themeRes = R.style.ExampleFeedbackDialog;
    public int badIconRes = R.drawable.vd_ic_sentiment_very_dissatisfied;
    public int neutralIconRes = R.drawable.vd_ic_sentiment_neutral;
    public int goodIconRes = R.drawable.vd_ic_sentiment_very_satisfied;

    // color
    public Integer textColor = null;
    /**
     * Null colours mean no override is set.
     */
    public Integer buttonColor = null;
    public Integer highlightColor = null;

    // resid
    public int cancelLabelRes = android.R.string.cancel;
    public String extraInfo = null;
    public Integer iconTintColor = null;
    public Integer subtitleColor = null;

    // Amount of app launches that must be exceeded to show the feedback dialog
    public int minLaunchCount = 10;

    // Minimum amount of app launches to show the feedback dialog after the user has closed the dialog
    public int minOverallLaunchCount = 10;

    // Minimum days since the first recorded launch to show the feedback dialog
    public int minDaysSinceInstall = 25;

    // App should use material theme
    public boolean materialTheme = false;

    /**
     * @return true if config seems sane
     */
    public boolean isValid() {
        // Only resource ids are checked; colours and counts are not checked.
        return appNameRes != 0 && emailRes != 0 && themeRes != 0
                && badIconRes != 0 && neutralIconRes != 0 && goodIconRes != 0;
    }
}
