/*
 * Answers the app's consent questions by passing each call to OneTrustDataSource, and reads the
 * configured OneTrust categories from the local app config where a method needs them.
 * getConsentResult starts the SDK initialisation, and observeConsent only answers after that
 * initialisation has finished in any outcome. shouldShowBanner does not wait for it.
 */
package de.telrelin.mobile.data.repository.consent

import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.config.OneTrustCategory
import javax.inject.Inject

class OneTrustConsentRepository @Inject constructor(
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val oneTrustDataSource: OneTrustDataSource
) : ConsentRepository {

    override fun getConsentResult(): LiveData<Result<Unit, AppException>> {
        return oneTrustDataSource.initialize()
    }

    override fun shouldShowBanner(): Boolean {
        return oneTrustDataSource.shouldShowBanner()
    }


    override fun grantConsent() {
        oneTrustDataSource.saveAcceptAll()
    }

    override fun getConsentVersion(): String {
        // Gives comma-joined "trackingValue:status" pairs for every configured category, -1
        // statuses included; for example two categories with tracking values a and b and statuses
        // 1 and 0 give "a:1,b:0".
        val categories: List<OneTrustCategory> = applicationLocalDatasource.getAppConfig().oneTrust.categories
        return oneTrustDataSource.buildTrackingString(categories)
    }

    override fun getConsentText(): String {
        // Same format as getConsentVersion but keyed by category id, not tracking value. An empty
        // category list gives an empty string.
        return oneTrustDataSource.categoriesToString(applicationLocalDatasource.getAppConfig().oneTrust.categories.map { it.id })
    }

    override fun revokeConsent() {
        // Copies the current SDK and category statuses into local storage. The data source reads
        // those stored values back whenever the config has OneTrust disabled.
        applicationLocalDatasource.saveSdks(oneTrustDataSource.getSdkConsentMap())
        applicationLocalDatasource.saveCategories(oneTrustDataSource.getConsentStatusMap())
    }

    override fun observeConsent(): LiveData<Boolean> {
        return oneTrustDataSource.observeShouldShowBanner()
    }

    override fun clearConsent() {
        oneTrustDataSource.rejectAll()
    }
}
