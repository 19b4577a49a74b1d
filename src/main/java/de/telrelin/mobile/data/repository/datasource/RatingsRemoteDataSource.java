/*
 * Fetches product ratings over HTTP on the calling thread and reports the outcome through
 * RatingsCallback, logging each attempt to the tracker. fetchRatings picks a Retrofit service from
 * the inherited baseUrl, executes the call, then invokes onSuccess or onError.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.model.product.Ratings;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.BackendEnv;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;

public class RatingsRemoteDataSource extends BaseDataSource
{
	public OkHttpClient client;
	public FirebaseTracker tracker;

	@Inject
	public RatingsRemoteDataSource(@Named("noRetries") OkHttpClient client, FirebaseTracker tracker) {
		super();
		this.client = client;
		this.tracker = tracker;
	}

	public void fetchRatings(String productKey, int limit, RatingsCallback ratingsCallback) {
		Call<Ratings> ratingsCall;
		// A baseUrl that BackendEnv does not treat as hardcoded gets the dev client and dev
		// endpoint; both branches send the env auth key, product key and limit.
		if (!BackendEnv.isHardcodedUrl(baseUrl))
			ratingsCall = de.telrelin.mobile.data.restclient.RestApiFactory.createDevClient(baseUrl, client).getRatingsFromDev(BackendEnv.getEnvAuthKey(), productKey, limit);
		else
			ratingsCall = de.telrelin.mobile.data.restclient.RestApiFactory.createClient(baseUrl,client).getRatings(BackendEnv.getEnvAuthKey(), productKey, limit);
		try
		{
			if (ratingsCall != null) {
				// execute() blocks the calling thread until a response arrives or an IOException
				// is thrown.
				Response<Ratings> response = ratingsCall.execute();
				if (response != null)
				{
					int responseCode = response.code();
					tracker.logEvent("RATINGS", "GET", String.valueOf(responseCode));
					// Only 200 counts as success; a 204 or 404 goes to onError, e.g. as "HTTP
					// CODE:404".
					if (responseCode == HttpURLConnection.HTTP_OK)
						ratingsCallback.onSuccess(response.body());
					else
						ratingsCallback.onError(new AppException("HTTP CODE:" + responseCode));
				}
				else
				{
					ratingsCallback.onError(new  AppException("Empty response"));
					tracker.logEvent("RATINGS", "GET", "EMPTY");
				}
			}
			else
			{
				// A null call is reported as an AppException without a message and logged as a
				// timeout.
				ratingsCallback.onError(new AppException());
				tracker.logEvent("RATINGS", "GET", "TIMEOUT");
			}
		}
		catch (IOException e)
		{
			// Network failures reach the callback first, then go to the inherited reportError with
			// the same event labels.
			ratingsCallback.onError(e);
			reportError(tracker, e, "RATINGS", "GET");
		}
	}

	public interface RatingsCallback
	{
		void onSuccess(Ratings data);
		void onError(Throwable error);
	}
}
