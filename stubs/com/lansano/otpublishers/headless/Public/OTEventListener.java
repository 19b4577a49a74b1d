// Stand-in for the consent SDK's OTEventListener (com.lansano.otpublishers.headless.Public.OTEventListener),
// written from its caller MainPresenter.CookieEventListener, which overrides these sixteen callbacks.
// OTPublishersHeadlessSDK calls them on banner and preference-centre actions.
package com.lansano.otpublishers.headless.Public;

public abstract class OTEventListener {

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();

    public abstract void onHideVendorList();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterestStatus);

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onShowBanner();

    public abstract void onShowPreferenceCenter();

    public abstract void onShowVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus);
}
