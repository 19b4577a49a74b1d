/*
 * Declares consent handling: whether to show the banner, granting, revoking and clearing consent,
 * reading the consent version and text, and observing consent state and the consent operation's
 * Result.
 */
package de.telrelin.mobile.data.repository.consent;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.Result;
import de.telrelin.mobile.domain.exceptions.AppException;

import kotlin.Unit;

public interface ConsentRepository {
    boolean shouldShowBanner();
    
    void grantConsent();
    
    void revokeConsent();
    
    String getConsentVersion();

    String getConsentText();

    LiveData<Result<Unit, AppException>> getConsentResult();
    
    LiveData<Boolean> observeConsent();
    
    void clearConsent();
}
