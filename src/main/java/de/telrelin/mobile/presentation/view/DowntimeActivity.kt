/*
 * Shows a fixed layout, injects a ViewModel factory, logs one tracking event each time the screen
 * is created, and on back closes the whole task instead of returning to the previous screen.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import de.telrelin.mobile.R
import de.telrelin.mobile.common.MainInitializer
import de.telrelin.mobile.common.DI.components.DaggerDowntimeComponent
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.viewmodel.TrackEventViewModel
import javax.inject.Inject

class DowntimeActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TrackEventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downtime)
        // Injection must come before the ViewModel lookup because viewModelFactory is lateinit.
        injectDependencies()
        viewModel = ViewModelProviders.of(this, viewModelFactory)[TrackEventViewModel::class.java]
        // Logged on every onCreate, including recreation after a configuration change.
        viewModel.trackEvent("DOWNTIME", "GET", "SHOWN")
    }

    override fun onBackPressed() {
        // finishAffinity also finishes the activities below this one in the task, so no earlier
        // screen reappears.
        finishAffinity()
    }

    private fun injectDependencies() {
        val component = (application as MainInitializer).getService(DependenciesInjector::class.java)
        DaggerDowntimeComponent.builder()
                .setComponent(component.get())
                .build()
                .injectDowntime(this)
    }
}
