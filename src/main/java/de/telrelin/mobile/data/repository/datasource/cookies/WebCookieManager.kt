package de.telrelin.mobile.data.repository.datasource.cookies

import android.webkit.CookieManager
import android.webkit.ValueCallback
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.app.AppCookie
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import okhttp3.Cookie

class WebCookieManager @Inject constructor() {
    /**
     * CookieManager is a singleton, so every instance of this class shares the same cookie store.
     */
    private val cookieManager: CookieManager = CookieManager.getInstance()

    init {
        enableAcceptCookies()
    }

    /**
     * Removal is asynchronous; the callback receives whether any cookies were removed.
     */
    fun removeAllCookies(callback: ValueCallback<Boolean>) {
        cookieManager.removeAllCookies(callback)
    }

    /**
     * Always returns exactly two entries, keyed by aditionDomainCookie.name (for example
     * "ADITION") and shop.domain, with "" when UserID1 is absent. For "a=1; UserID1=xyz; b=2", the
     * greedy ".*UserID1=" removes everything through the last "UserID1=", giving "xyz; b=2". Then
     * ";.*" cuts at the first semicolon, giving "xyz".
     */
    fun getAditionAndShopCookies(shop: Shop, aditionDomainCookie: AditionDomainCookie): Map<String, String> {
        val cookieMap: MutableMap<String, String> = HashMap()
        val aditionCookies: String? = getCookieHeader(".adfarm1.adition.com")
        if (!aditionCookies.isNullOrEmpty() && aditionCookies.contains("UserID1")) {
            val userIdWithRightCookie = aditionCookies
                    .replace(Regex(".*UserID1="), "")
                    .replace(Regex(";.*"), "")
            cookieMap[aditionDomainCookie.name] = userIdWithRightCookie
        } else {
            cookieMap[aditionDomainCookie.name] = ""
        }

        val shopCookies: String? = getCookieHeader(shop.domain)
        if (!shopCookies.isNullOrEmpty() && shopCookies.contains("UserID1")) {
            val userIdWithRightCookie = shopCookies
                    .replace(Regex(".*UserID1="), "")
                    .replace(Regex(";.*"), "")
            cookieMap[shop.domain] = userIdWithRightCookie
        } else {
            cookieMap[shop.domain] = ""
        }
        return cookieMap
    }

    /**
     * A domain adds entries only when getCookieMap returns a map; names missing from that map are
     * added with value "". The list holds at most 17 cookies in fixed order: one per ad domain,
     * two for the wteid domain and thirteen for the shop domain. An empty store yields an empty
     * list.
     */
    fun getAppCookies(shop: Shop): MutableList<AppCookie> {
        val appCookies: MutableList<AppCookie> = ArrayList()
        var mapCookies: Map<String, String>? = getCookieMap(".adfarm1.adition.com")
        if (mapCookies != null) {
            appCookies.add(AppCookie("UserID1",
                    if (mapCookies["UserID1"] == null) "" else mapCookies["UserID1"]!!,
                    ".adfarm1.adition.com"))
        }

        mapCookies = getCookieMap("ad1.adfarm1.adition.com")
        if (mapCookies != null) {
            appCookies.add(AppCookie("fc2",
                    if (mapCookies["fc2"] == null) "" else mapCookies["fc2"]!!,
                    "ad1.adfarm1.adition.com"))
        }

        mapCookies = getCookieMap(".shop.example/000000000000000")
        if (mapCookies != null) {
            appCookies.add(AppCookie("wteid_000000000000000",
                    if (mapCookies["wteid_000000000000000"] == null) "" else mapCookies["wteid_000000000000000"]!!,
                    ".shop.example/000000000000000"))
            //append aditionCookie from wteid_cookie_domain
            appCookies.add(AppCookie("UserID1",
                    if (mapCookies["UserID1"] == null) "" else mapCookies["UserID1"]!!,
                    ".shop.example/000000000000000"))
        }

        mapCookies = getCookieMap(shop.domain)
        if (mapCookies != null) {
            appCookies.add(AppCookie("webtrekkOptOut",
                    if (mapCookies["webtrekkOptOut"] == null) "" else mapCookies["webtrekkOptOut"]!!,
                    shop.domain))
            appCookies.add(AppCookie("CB",
                    if (mapCookies["CB"] == null) "" else mapCookies["CB"]!!,
                    shop.domain))
            appCookies.add(AppCookie("onsite_opt_out",
                    if (mapCookies["onsite_opt_out"] == null) "" else mapCookies["onsite_opt_out"]!!,
                    shop.domain))
            appCookies.add(AppCookie("MS_USER",
                    if (mapCookies["MS_USER"] == null) "" else mapCookies["MS_USER"]!!,
                    shop.domain))
            appCookies.add(AppCookie("MS_CLIENT",
                    if (mapCookies["MS_CLIENT"] == null) "" else mapCookies["MS_CLIENT"]!!,
                    shop.domain))
            appCookies.add(AppCookie("MS_AUTH",
                    if (mapCookies["MS_AUTH"] == null) "" else mapCookies["MS_AUTH"]!!,
                    shop.domain))
            appCookies.add(AppCookie("MS_SESS",
                    if (mapCookies["MS_SESS"] == null) "" else mapCookies["MS_SESS"]!!,
                    shop.domain))
            appCookies.add(AppCookie("App",
                    if (mapCookies["App"] == null) "" else mapCookies["App"]!!,
                    shop.domain))
            appCookies.add(AppCookie("App_Type",
                    if (mapCookies["App_Type"] == null) "" else mapCookies["App_Type"]!!,
                    shop.domain))
            appCookies.add(AppCookie("App_Version",
                    if (mapCookies["App_Version"] == null) "" else mapCookies["App_Version"]!!,
                    shop.domain))
            appCookies.add(AppCookie("App_adjust_adid",
                    if (mapCookies["App_adjust_adid"] == null) "" else mapCookies["App_adjust_adid"]!!,
                    shop.domain))
            appCookies.add(AppCookie("App_android_id",
                    if (mapCookies["App_android_id"] == null) "" else mapCookies["App_android_id"]!!,
                    shop.domain))
            appCookies.add(AppCookie("App_gps_adid",
                    if (mapCookies["App_gps_adid"] == null) "" else mapCookies["App_gps_adid"]!!,
                    shop.domain))
        }

        return appCookies
    }

    /**
     * Despite the nullable return type, this returns "" when absent and never null; the greedy
     * regex picks the last MS_AUTH value in the header.
     */
    fun getMsAuthCookie(shop: Shop): String? {
        var msAuthCookie: String? = ""
        val shopCookies: String? = getCookieHeader(shop.domain)
        if (!shopCookies.isNullOrEmpty() && shopCookies.contains("MS_AUTH")) {
            msAuthCookie = shopCookies
                    .replace(Regex(".*MS_AUTH="), "")
                    .replace(Regex(";.*"), "")
        }
        return msAuthCookie
    }

    fun getMsClientCookie(shop: Shop): String? {
        var msClientCookie: String? = ""
        val shopCookies: String? = getCookieHeader(shop.domain)
        if (!shopCookies.isNullOrEmpty() && shopCookies.contains("MS_CLIENT")) {
            msClientCookie = shopCookies
                    .replace(Regex(".*MS_CLIENT="), "")
                    .replace(Regex(";.*"), "")
        }
        return msClientCookie
    }

    /**
     * Splits on ';' and then on '='. Only pieces that produce exactly two non-trailing-empty parts
     * are kept, and both parts are trimmed. For "a=1; b=; c=x=y", "b=" drops to one part and
     * "c=x=y" has three, so the result is {a=1}. With duplicate names, the last one wins.
     */
    fun getCookieMap(domain: String): Map<String, String>? {
        val cookieStr: String = getCookieHeader(domain) ?: return null

        return cookieStr.split(";".toRegex())
                .dropLastWhile { it.isEmpty() }
                .map { it.split("=".toRegex()).dropLastWhile { it.isEmpty() } }
                .filter { pair -> pair.size == 2 }
                .associate { pair -> pair[0].trim() to pair[1].trim() }
    }


    /**
     * Matches on "name=" rather than the bare name, and returns "" when the cookie is missing.
     */
    val wteidCookie: String?
        get() {
            var wteidCookie = ""
            val shopCookies: String? = getCookieHeader(".shop.example/000000000000000")
            if (!shopCookies.isNullOrEmpty() && shopCookies.contains("wteid_000000000000000=")) {
                wteidCookie = shopCookies
                        .replace(Regex(".*wteid_000000000000000="), "")
                        .replace(Regex(";.*"), "")
            }
            return wteidCookie
        }

    val fc2Cookie: String?
        get() {
            // If the first domain has no fc2 cookie, the fallback domain is read instead. The
            // value comes from whichever header was read last.
            var fc2Cookies: String? = getCookieHeader("ad1.adfarm1.adition.com")

            if (fc2Cookies.isNullOrEmpty() || !fc2Cookies.contains("fc2")) {
                // then try the fallback domain
                fc2Cookies = getCookieHeader("as.shop.example")
            }
            var fc2Cookie = ""
            if (!fc2Cookies.isNullOrEmpty() && fc2Cookies.contains("fc2")) {
                fc2Cookie = fc2Cookies
                        .replace(Regex(".*fc2="), "")
                        .replace(Regex(";.*"), "")
            }
            return fc2Cookie
        }

    /**
     * Same extraction as getMsAuthCookie, for MS_USER.
     */
    fun getMsUserCookie(shop: Shop): String? {
        var msUserCookie: String? = ""
        val shopCookies: String? = getCookieHeader(shop.domain)
        if (!shopCookies.isNullOrEmpty() && shopCookies.contains("MS_USER")) {
            msUserCookie = shopCookies
                    .replace(Regex(".*MS_USER="), "")
                    .replace(Regex(";.*"), "")
        }
        return msUserCookie
    }

    /**
     * Same extraction as getMsAuthCookie, for MS_SESS.
     */
    fun getMsSessionCookie(shop: Shop): String? {
        var msSessionCookie: String? = ""
        val shopCookies: String? = getCookieHeader(shop.domain)
        if (!shopCookies.isNullOrEmpty() && shopCookies.contains("MS_SESS")) {
            msSessionCookie = shopCookies
                    .replace(Regex(".*MS_SESS="), "")
                    .replace(Regex(";.*"), "")
        }
        return msSessionCookie
    }

    fun getCookieHeader(domain: String): String? {
        // Short-circuits to null when the store is empty, so callers treat an empty store the same
        // as an unknown domain.
        if (!cookieManager.hasCookies()) {
            return null
        }
        val prefix = "https://"
        val searchDomain = if (domain.startsWith("http")) domain else prefix + domain
        return cookieManager.getCookie(searchDomain)
    }

    private fun enableAcceptCookies() {
        cookieManager.setAcceptCookie(true)
    }

    fun setCookie(domain: String, name: String, value: String) {
        val prefix = "https://"
        val cookieUrl = if (domain.startsWith("http")) domain else prefix + domain
        // The header written is "name=value; domain=<domain>; Secure". flush() then pushes the
        // in-memory store to persistent storage.
        cookieManager.setCookie(cookieUrl, name + "=" + value + "; domain=" + domain + "; Secure")
        cookieManager.flush()
    }

    /**
     * Only the constant's name is used, as a map key in getAditionAndShopCookies.
     */
    enum class AditionDomainCookie {
        ADITION
    }

    companion object {
        @JvmStatic
        fun createCookie(domain: String, name: String, value: String?): Cookie {
            return Cookie.Builder().domain(domain.removePrefix("https://")).path("/").name(name).value((value ?: "")).httpOnly().secure().build()
        }
    }
}
