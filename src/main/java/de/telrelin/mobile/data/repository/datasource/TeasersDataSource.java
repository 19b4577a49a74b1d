/*
 * Fetches teaser content over HTTP in two ways: product overview teasers as an RxJava Flowable,
 * and welcome teasers through a blocking call that reports to a callback. Both build the same
 * parameter map from shop, session and consent data. Both choose the dev or regular API by
 * checking the inherited baseUrl, and both log each outcome to FirebaseTracker under an endpoint
 * name.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.model.teasers.TeasersResponse;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.restclient.RestApiFactory;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.tracking.Sdk;
import de.telrelin.mobile.domain.model.user.UserSessionData;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

public class TeasersDataSource extends BaseDataSource {

    public final FirebaseTracker tracker;
    public final CookieLocalDataSource cookies;
    public final OneTrustDataSource consent;
    public OkHttpClient threeRetryClient;

    @Inject
    public TeasersDataSource(@Named("threeRetries") OkHttpClient client,
                      FirebaseTracker tracker,
                      OneTrustDataSource consent,
                      CookieLocalDataSource cookies) {
        this.threeRetryClient = client;
        this.tracker = tracker;
        this.cookies = cookies;
        this.consent = consent;
    }

    /**
     * Wraps the response stream with logging. IOExceptions are classified through reportError,
     * every error is rethrown wrapped in AppException, each response code is logged, and a null
     * body becomes an empty TeasersResponse. The method throws AppException directly only when the
     * API factory returns no call.
     */
    public io.reactivex.Flowable<TeasersResponse> fetchTeasers(Shop shop,
                                    Map<String, String> localeShopCountry,
                                    List<String> slots, Boolean authorization, UserSessionData usd) throws AppException {
        io.reactivex.Flowable<retrofit2.Response<TeasersResponse>> call;
        // The same six base keys are built in fetchWelcomeTeasers, so a change to them is needed
        // in both places.
        Map<String, String> params = new HashMap<>();
        params.put("shopName", shop.getShopName());
        params.put("Authorization", BackendEnv.getEnvAuthKey());
        params.put("UserSessionId", usd.getMsUser());
        params.put("AuthSessionId", usd.getMsAuth());
        params.put("ClientSessionId", usd.getMsClient());
        params.put("SessionId", usd.getMsSession());

        // The Adition and Fc2 entries are added only while the consent source reports that SDK as
        // enabled. The Adition id is looked up under the enum name and the shop id under the shop
        // domain, so either is null when the map lacks that key.
        if(consent.isSdkEnabled(Sdk.ADITION)) {
            params.put("AditionId",
                    localeShopCountry.get(
                            WebCookieManager.AditionDomainCookie.ADITION.name()));
            params.put("AditionShopId",
                    localeShopCountry.get(
                            shop.getDomain()));
            params.put("Fc2", cookies.getFc2Cookie());
        }

        // A base URL not recognised as hardcoded selects the dev API variant. Both variants take
        // the same params, slots and authorization flag.
        if (!BackendEnv.isHardcodedUrl(baseUrl)) {
            call = RestApiFactory.productOverviewTeasersDevApi(baseUrl, threeRetryClient).getProductOverviewTeasersDev(params, slots, authorization);
        } else {
            call = RestApiFactory.productOverviewTeasersApi(baseUrl, threeRetryClient).getProductOverviewTeasers(params, slots, authorization);
        }

        // A missing call is logged as TIMEOUT and raised synchronously, not through the stream.
        if (call == null) {
            tracker.logEvent("POP_TEASERS", "GET", "TIMEOUT");
            throw new AppException();
        }

        return call.doOnError(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // Jackson parse errors are IOException subclasses too, so they reach reportError
                // and are logged as PARSE.
                if (throwable instanceof IOException) {
                    reportError(tracker, (IOException) throwable, "POP_TEASERS", "GET");
                }
                throw new AppException(throwable);
            }
        }).doOnNext(new io.reactivex.functions.Consumer<retrofit2.Response<TeasersResponse>>() {
            @Override
            public void accept(retrofit2.Response<TeasersResponse> teaserItemResponse) throws Exception {
                if (teaserItemResponse == null) {
                    tracker.logEvent("POP_TEASERS", "GET", "EMPTY");
                    throw new AppException("empty response");
                }

                int code = teaserItemResponse.code();
                // The raw code, such as 200 or 404, is logged for every non-null response.
                // Non-success codes are not turned into errors here.
                tracker.logEvent("POP_TEASERS", "GET", String.valueOf(code));
            }
        }).map(new io.reactivex.functions.Function<retrofit2.Response<TeasersResponse>, TeasersResponse>() {
            @Override
            public TeasersResponse apply(retrofit2.Response<TeasersResponse> teaserItemResponse) throws Exception {
                // A missing body becomes a new empty TeasersResponse instead of null, because
                // RxJava 2 does not allow null values in a stream.
                return (teaserItemResponse.body() != null) ? teaserItemResponse.body() : new TeasersResponse();
            }
        });
    }

    /**
     * fetchWelcomeTeasers reports the outcome through one of these two methods, on the thread that
     * called it.
     */
    public interface WelcomeTeasersCallback {
        void onSuccess(TeasersResponse teasersResponse);

        void onError(Throwable t);
    }

    /**
     * Blocks on call.execute(), so it must run off the Android main thread.
     */
    public void fetchWelcomeTeasers(WelcomeTeasersCallback callback,
                                                    Shop shop,
                                                    Map<String, String> localeShopCountry, UserSessionData usd) {
        retrofit2.Call<TeasersResponse> call;
        Map<String, String> params = new HashMap<>();
        params.put("shopName", shop.getShopName());
        params.put("Authorization", BackendEnv.getEnvAuthKey());
        params.put("UserSessionId", usd.getMsUser());
        params.put("AuthSessionId", usd.getMsAuth());
        params.put("ClientSessionId", usd.getMsClient());
        params.put("SessionId", usd.getMsSession());

        if(consent.isSdkEnabled(Sdk.ADITION)) {
            params.put("AditionId",
                    localeShopCountry.get(
                            WebCookieManager.AditionDomainCookie.ADITION.name()));
            params.put("AditionShopId",
                    localeShopCountry.get(
                            shop.getDomain()));
            params.put("Fc2", cookies.getFc2Cookie());
        }

        if (!BackendEnv.isHardcodedUrl(baseUrl)) {
            call = RestApiFactory.welcomeTeasersDevApi(baseUrl, threeRetryClient).getWelcomeTeasersDev(params);
        } else {
            call = RestApiFactory.welcomeTeasersApi(baseUrl, threeRetryClient).getWelcomeTeasers(params);
        }

        try {
            if (call == null) {
                callback.onError(new AppException());
                tracker.logEvent("WELCOME", "GET", "TIMEOUT");
                return;
            }
            retrofit2.Response<TeasersResponse> response = call.execute();
            if (response == null) {
                callback.onError(new AppException("empty response"));
                tracker.logEvent("WELCOME", "GET", "EMPTY");
                return;
            }
            int code = response.code();
            tracker.logEvent("WELCOME", "GET", String.valueOf(code));
            // Only exactly 200 counts as success, so a 204 reaches onError as "HTTP CODE:204". A
            // 200 with a null body passes null to onSuccess.
            if (code == HttpsURLConnection.HTTP_OK) {
                callback.onSuccess(response.body());
            } else {
                callback.onError(new AppException("HTTP CODE:" + code));
            }
        } catch (IOException e) {
            callback.onError(e);
            reportError(tracker, e, "WELCOME", "GET");
        }

    }

}
