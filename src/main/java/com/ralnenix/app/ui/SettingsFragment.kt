/*
 * Settings screen built on PreferenceFragmentCompat from R.xml.preferences. onCreatePreferences
 * fills in the version summary and attaches click handlers that open an open-source licenses
 * dialog and the privacy center. Each of these three preferences is changed only when the
 * preference found under its key is a CustomPreference. onCreateView paints the preference list
 * white and builds a ToolbarController over it, which onActivityCreated binds once the activity
 * exists. onActivityCreated also asks the host's controller to hide any loading screen.
 */
package com.ralnenix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.ralnenix.app.core.Main
import com.ralnenix.app.view.CustomPreference
import com.ralnenix.base.util.AppVersionInfo
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.view.MainView
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import de.psdev.licensesdialog.licenses.MITLicense
import de.psdev.licensesdialog.model.Notice
import de.psdev.licensesdialog.model.Notices
import java.util.HashMap

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Cleared in onDestroyView, so no entry outlives the fragment's view.
     */
    private var viewCache: HashMap<Int, View>? = null

    private val activityDelegate: com.ralnenix.base.ui.ActivityDelegate = Main.resolve(com.ralnenix.base.ui.ActivityDelegate::class.java)

    /**
     * Created in onCreateView and bound in onActivityCreated. It stays null if the superclass
     * returns no view, and then bind is skipped.
     */
    private var toolbarWidget: ToolbarController? = null

    /**
     * Clears the viewCache.
     */
    private fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbarWidget?.bind()
        // Settings load nothing: a loading screen still up from the start (a link that opens
        // settings at once leaves no welcome screen to take it down) goes away here.
        (getActivity() as? MainView)?.controller?.hideLoadingScreen()
    }

    /**
     * This method will create a toolbar config.
     * @return A finished and customized toolbar Instance.
     */
    private fun createToolbarConfig(): ToolbarConfig {
        val builder = ToolbarConfig.Builder()
        builder.setToolbarId(R.id.toolbar)
        builder.setTitle(R.string.settings_title)
        // The navigation click behaves like the back button. getActivity() is null once the
        // fragment is detached, and then the click does nothing.
        builder.setNavigationListener(object : ToolbarConfig.NavigationListener {
            override fun onNavigationClick() {
                val activity = getActivity()
                activity?.onBackPressed()
            }
        })

        return builder.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The white background and the toolbar are both applied to the view returned by the
        // superclass, and both are skipped when it returns null.
        if (view != null) view.setBackgroundColor(getResources().getColor(android.R.color.white))
        if (view!=null) toolbarWidget = ToolbarController(createToolbarConfig(), view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so cached views from the destroyed hierarchy are dropped
        // before a new view may be created.
        clearViewCache()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Preferences must be loaded from XML first, because the findPreference calls below return
        // null before this.
        addPreferencesFromResource(R.xml.preferences)

        // Version
        val versionPreference = findPreference<Preference>(getString(R.string.key_settings_version))
        val applicationBuildInfo = AppVersionInfo(getActivity())
        // The summary is set only if the preference under the version key is a CustomPreference;
        // otherwise it is left unchanged.
        if (versionPreference is CustomPreference) {
            // The summary is the version name followed by the code in parentheses; for name 2.3.1
            // and code 45 it reads 2.3.1 (45).
            val version = String.format("%s (%d)", applicationBuildInfo.getVersionName(), applicationBuildInfo.getVersionCode())
            versionPreference.setSummary(version)
        }

        // Open Source Licences
        val osLicensesPreference = findPreference<Preference>(getString(R.string.key_settings_open_source_licenses))

        // The listener is attached only when the preference is a CustomPreference; without it, a
        // click on this entry opens no dialog.
        if (osLicensesPreference is CustomPreference)
            osLicensesPreference.onPreferenceClickListener =
            androidx.preference.Preference.OnPreferenceClickListener {
                // A fresh Notices list is built on every click, so the dialog shows the entries
                // below in this order each time.
                val notices = Notices()
                notices.addNotice(Notice("google-gson", "https://github.com/google/gson", "Copyright 2008 Google Inc.", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("Adjust", "https://github.com/adjust/android_sdk", "Copyright (c) 2012-2015 adjust GmbH", MITLicense()))
                notices.addNotice(Notice("Crashlytics", "https://try.crashlytics.com/", "Copyright \u00a9 2016 Twitter Inc. All Rights Reserved", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("Picasso", "http://square.github.io/picasso", "Copyright 2013 Square, Inc.", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(
                    Notice("EventBus", "https://github.com/greenrobot/EventBus", "Copyright (C) 2012-2017 Markus Junginger, greenrobot (http://greenrobot.org)", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20())
                )
                notices.addNotice(Notice("Circle Progress View", "https://github.com/jakob-grabner/Circle-Progress-View", "Copyright (c) 2015 jakob-grabner", MITLicense()))
                notices.addNotice(Notice("Fresco", "https://frescolib.org", "", MITLicense()))
                notices.addNotice(Notice("Glide", "https://github.com/bumptech/glide", "https://github.com/bumptech/glide/blob/master/LICENSE", null))
                notices.addNotice(
                    Notice("Google Maps BottomSheet", "https://github.com/reline/Google-Maps-BottomSheet", "https://unlicense.org", null)
                )
                notices.addNotice(
                    Notice(
                        "Fancy Showcase View",
                        "https://github.com/faruktoptas/FancyShowCaseView",
                        "Copyright 2017 Faruk Topta\u015f",
                        de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()
                    )
                )
                notices.addNotice(Notice("Dagger", "https://github.com/google/dagger", "Copyright 2012 The Dagger Authors", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("Retrofit", "https://square.github.io/retrofit/", "Copyright 2013 Square, Inc.", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("Timber", "https://github.com/JakeWharton/timber", "Copyright 2013 Jake Wharton", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("Seismic", "https://github.com/square/seismic", "Copyright 2012 Square, Inc.", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("RXJava", "https://github.com/ReactiveX/RxJava/blob/2.x/", "Apache License Version 2.0, January 2004", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("kotlin", "https://github.com/JetBrains/kotlin/blob/master", "Copyright 2010-2018 JetBrains s.r.o.", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("okhttp", "http://square.github.io/okhttp/", "Copyright 2016 Square, Inc.", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("android-snowfall", "https://github.com/JetradarMobile/android-snowfall", "", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("gson", "https://github.com/google/gson/blob/master/", "", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))
                notices.addNotice(Notice("BottomBar", "https://github.com/roughike/BottomBar", "Copyright 2016 Iiro Krankka", de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()))

                // The last two entries credit media and icon sources rather than libraries, and
                // they carry no license object.
                notices.addNotice(Notice("Stock footage provided by Videvo, downloaded from https://www.videvo.net", "https://www.videvo.net", "", null))
                notices.addNotice(Notice("Icons made by Freepik from www.flaticon.com", "https://www.flaticon.com", "", null))
                val builder = de.psdev.licensesdialog.LicensesDialog.Builder(requireContext())
                builder.setNotices(notices)
                // setIncludeOwnLicense(true) adds the licenses dialog library's own notice
                // alongside the list.
                builder.setIncludeOwnLicense(true)
                builder.build().show()
                // Returning true tells the preference framework that the click was handled.
                true
            }

        // Data protection
        val dataProtectionPreference = findPreference<Preference>(getString(R.string.key_settings_data_processing))
        if (dataProtectionPreference is CustomPreference) {
            dataProtectionPreference.onPreferenceClickListener =
                androidx.preference.Preference.OnPreferenceClickListener {
                    val activity = getActivity()
                    // The privacy center opens only when the host activity is a MainView; in any
                    // other host the click does nothing but is still reported as handled.
                    if (activity is MainView) {
                        activity.showPrivacyCenter("app.navigation")
                    }
                    true
                }
        }
    }
}
