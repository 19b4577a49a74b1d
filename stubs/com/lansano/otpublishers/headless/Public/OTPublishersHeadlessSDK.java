// Stand-in for the consent SDK's headless entry point
// (com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK), written from its callers:
// OneTrustDataSource.kt (enableOTSDKLog, initOTSDKData, getConsentStatusForGroupId/SDKId, saveConsent,
// shouldShowBanner), MainActivity.java (addEventListener, showPreferenceCenterUI) and the DI code
// (constructor with a Context).
// What it does: consent is kept on the device per category (group) id and per SDK id in the SDK's own
// SharedPreferences (Internal.SharedPreferencesStore); an id reads -1 until a consent covers it. The
// SDK learns the ids from the app's status queries. "... Allow All" / "... Reject All" set every id to
// 1 / 0 and become the answer for ids asked later; the banner is due until a consent is saved. A saved
// consent broadcasts each category's status (action: the category id, extra OTT_EVENT_STATUS).
// initOTSDKData keeps its settings in Internal.AppConfigPreferences, gives the user a data subject id
// (Internal.UserPreferences) and answers through its callback at once (there is nothing to download).
// showPreferenceCenterUI shows a plain dialog with one switch per known category and SDK.
package com.lansano.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lansano.otpublishers.headless.Internal.AppConfigPreferences;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.SharedPreferencesStore;
import com.lansano.otpublishers.headless.Internal.UserPreferences;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class OTPublishersHeadlessSDK {

    private static final String TAG = "OTPublishersHeadlessSDK";

    private static final String KEY_GROUP = "OT_GROUP_STATUS_";
    private static final String KEY_SDK = "OT_SDK_STATUS_";
    private static final String KEY_KNOWN_GROUPS = "OT_KNOWN_GROUP_IDS";
    private static final String KEY_KNOWN_SDKS = "OT_KNOWN_SDK_IDS";
    private static final String KEY_DEFAULT_STATUS = "OT_DEFAULT_STATUS";
    private static final String KEY_CONSENT_SAVED = "OT_CONSENT_SAVED_AT";
    private static final String KEY_LAST_INTERACTION = "OT_LAST_INTERACTION";

    private static final String KEY_DOMAIN = "OT_DOMAIN_URL";
    private static final String KEY_APP_ID = "OT_APP_ID";
    private static final String KEY_LANGUAGE = "OT_LANGUAGE";

    private final Context app;
    private final SharedPreferences consent;
    private final AppConfigPreferences appConfig;
    private final UserPreferences user;
    private volatile OTEventListener eventListener;

    public OTPublishersHeadlessSDK(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        consent = new SharedPreferencesStore(app, "OT_CONSENT").getPreferences();
        appConfig = new AppConfigPreferences(app);
        user = new UserPreferences(app);
    }

    public static void enableOTSDKLog(int level) {
        OTLogger.setLevel(level);
    }

    /**
     * Keeps the settings and answers through the callback: failure when one of the three settings is
     * empty, success otherwise. {@code sdkParams} is not used.
     */
    public void initOTSDKData(String domainUrl, String appId, String language, Object sdkParams, OTCallback callback) {
        if (TextUtils.isEmpty(domainUrl) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(language)) {
            OTLogger.e(TAG, "initOTSDKData: domain, app id and language are required");
            if (callback != null) {
                callback.onFailure(new OTResponse("OT_ERROR", 400, "Domain URL, app id and language are required"));
            }
            return;
        }
        appConfig.getPreferences().edit()
                .putString(KEY_DOMAIN, domainUrl)
                .putString(KEY_APP_ID, appId)
                .putString(KEY_LANGUAGE, language)
                .apply();
        if (user.getDataSubjectIdentifier().isEmpty()) {
            user.setDataSubjectIdentifier(UUID.randomUUID().toString());
        }
        OTLogger.i(TAG, "initOTSDKData: app " + appId + ", language " + language);
        if (callback != null) {
            callback.onSuccess(new OTResponse("OT_SUCCESS", 200, "Data set for app " + appId));
        }
    }

    /** 1 consent given, 0 refused, -1 unknown (no consent covers this category yet). */
    public int getConsentStatusForGroupId(String groupId) {
        return status(KEY_KNOWN_GROUPS, KEY_GROUP, groupId);
    }

    /** 1 consent given, 0 refused, -1 unknown (no consent covers this SDK yet). */
    public int getConsentStatusForSDKId(String sdkId) {
        return status(KEY_KNOWN_SDKS, KEY_SDK, sdkId);
    }

    /**
     * Saves the consent. An interaction type ending in "Allow All" gives every id 1, one ending in
     * "Reject All" gives every id 0; any other type keeps the statuses as they are. Banner
     * interactions are reported to the event listener.
     */
    public void saveConsent(String interactionType) {
        String type = interactionType == null ? "" : interactionType;
        int blanket = type.endsWith("Allow All") ? 1 : type.endsWith("Reject All") ? 0 : -1;
        synchronized (this) {
            SharedPreferences.Editor editor = consent.edit();
            if (blanket != -1) {
                for (String id : known(KEY_KNOWN_GROUPS)) {
                    editor.putInt(KEY_GROUP + id, blanket);
                }
                for (String id : known(KEY_KNOWN_SDKS)) {
                    editor.putInt(KEY_SDK + id, blanket);
                }
                editor.putInt(KEY_DEFAULT_STATUS, blanket);
            }
            editor.putLong(KEY_CONSENT_SAVED, System.currentTimeMillis());
            editor.putString(KEY_LAST_INTERACTION, type);
            editor.apply();
        }
        OTLogger.i(TAG, "saveConsent: " + type);
        // Each category's new status is broadcast with the category id as the action.
        for (String id : known(KEY_KNOWN_GROUPS)) {
            app.sendBroadcast(new Intent(id).putExtra("OTT_EVENT_STATUS", getConsentStatusForGroupId(id)));
        }
        OTEventListener listener = eventListener;
        if (listener != null && type.startsWith("Banner")) {
            if (blanket == 1) {
                listener.onBannerClickedAcceptAll();
            } else if (blanket == 0) {
                listener.onBannerClickedRejectAll();
            }
            listener.onHideBanner();
        }
    }

    /** True until a consent has been saved. */
    public boolean shouldShowBanner() {
        return !consent.contains(KEY_CONSENT_SAVED);
    }

    /** Sets the listener for banner and preference-centre actions; null removes it. */
    public void addEventListener(OTEventListener listener) {
        eventListener = listener;
    }

    /**
     * A plain dialog with one switch per known category and SDK: "Confirm my choices" saves the
     * switches, "Allow all" and "Reject all" save the same status for every id.
     */
    public void showPreferenceCenterUI(Activity activity) {
        final List<String> groups = new ArrayList<>(known(KEY_KNOWN_GROUPS));
        final List<String> sdks = new ArrayList<>(known(KEY_KNOWN_SDKS));
        final int count = groups.size() + sdks.size();
        final String[] labels = new String[count];
        final boolean[] before = new boolean[count];
        final boolean[] checked = new boolean[count];
        for (int i = 0; i < count; i++) {
            boolean isGroup = i < groups.size();
            String id = isGroup ? groups.get(i) : sdks.get(i - groups.size());
            labels[i] = (isGroup ? "Category " : "SDK ") + id;
            before[i] = checked[i] = (isGroup ? getConsentStatusForGroupId(id) : getConsentStatusForSDKId(id)) == 1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Privacy preference centre");
        if (count == 0) {
            builder.setMessage("No categories known yet.");
        } else {
            builder.setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
        }
        builder.setPositiveButton("Confirm my choices", (dialog, which) -> {
            SharedPreferences.Editor editor = consent.edit();
            List<Integer> changedGroups = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                boolean isGroup = i < groups.size();
                String id = isGroup ? groups.get(i) : sdks.get(i - groups.size());
                editor.putInt((isGroup ? KEY_GROUP : KEY_SDK) + id, checked[i] ? 1 : 0);
                if (isGroup && checked[i] != before[i]) {
                    changedGroups.add(i);
                }
            }
            editor.apply();
            saveConsent("Preference Center - Confirm");
            OTEventListener listener = eventListener;
            if (listener != null) {
                for (int i : changedGroups) {
                    listener.onPreferenceCenterPurposeConsentChanged(groups.get(i), checked[i] ? 1 : 0);
                }
                listener.onPreferenceCenterConfirmChoices();
            }
        });
        builder.setNeutralButton("Allow all", (dialog, which) -> {
            saveConsent("Preference Center - Allow All");
            OTEventListener listener = eventListener;
            if (listener != null) {
                listener.onPreferenceCenterAcceptAll();
            }
        });
        builder.setNegativeButton("Reject all", (dialog, which) -> {
            saveConsent("Preference Center - Reject All");
            OTEventListener listener = eventListener;
            if (listener != null) {
                listener.onPreferenceCenterRejectAll();
            }
        });
        builder.setOnDismissListener(dialog -> {
            OTEventListener listener = eventListener;
            if (listener != null) {
                listener.onHidePreferenceCenter();
            }
        });
        builder.show();
        OTEventListener listener = eventListener;
        if (listener != null) {
            listener.onShowPreferenceCenter();
        }
    }

    private synchronized int status(String knownKey, String prefix, String id) {
        if (id == null || id.isEmpty()) {
            return -1;
        }
        Set<String> ids = known(knownKey);
        if (!ids.contains(id)) {
            Set<String> updated = new HashSet<>(ids);
            updated.add(id);
            consent.edit().putStringSet(knownKey, updated).apply();
        }
        return consent.getInt(prefix + id, consent.getInt(KEY_DEFAULT_STATUS, -1));
    }

    private Set<String> known(String knownKey) {
        return new TreeSet<>(consent.getStringSet(knownKey, new HashSet<>()));
    }
}
