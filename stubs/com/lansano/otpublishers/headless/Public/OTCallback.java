// Stand-in for the consent SDK's OTCallback (com.lansano.otpublishers.headless.Public.OTCallback),
// written from its callers (OneTrustDataSource.kt implements both methods).
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otResponse);

    void onFailure(OTResponse otResponse);
}
