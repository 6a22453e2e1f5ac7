/*
 * Stand-in for the Google Mobile Ads AdRequest (imported as ads.api.AdRequestParams), built from
 * its builder. internalRequest is what the SDK's loaders take.
 */
package ads.api;

import ads.support.RequestBuilder;

public class AdRequestParams {
    public final RequestBuilder internalRequest;

    public AdRequestParams(RequestBuilder builder) {
        this.internalRequest = builder;
    }
}
