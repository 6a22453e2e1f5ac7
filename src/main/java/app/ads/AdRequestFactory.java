/*
 * Builds the ad request for interstitial loads: each call wraps a fresh RequestBuilder, created
 * with 21, in a new AdRequestParams.
 */
package app.ads;

import java.util.Arrays;
import java.util.List;

import ads.api.AdRequestParams;
import ads.support.RequestBuilder;

abstract public class AdRequestFactory {

    /**
     * A new AdRequestParams comes back on every call, so no request object is shared between
     * loads. AppOpenAdManager.loadAd builds the same pair inline instead of calling here.
     */
    public static AdRequestParams buildAdRequest() {
        RequestBuilder builder = new RequestBuilder(21);

        return new AdRequestParams(builder);
    }

    static {
        List<String> testDeviceIds = Arrays.asList("230880F9A42F9083A787BFA01BC145A0",
                "EB45B08D175A50E82FACB5396DF05F29",
                "88A7D18001058A37C278BE840D5309C4",
                "83B15D45938A30552AAC47D5AE2D33E6",
                "A018809D1B8E07AB4D02DEC100224D4D",
                "4350FC20382EF5254A0FA43E51A7157B",
                "2C222889778AF5D937B467CF258EE0D4",
                "9E508631C31446B73DF55E63417ED90C",
                "B63B45F47819FF2D0F6B784E29B73016",
                "F61E087A889EEDABF8D7E30EE6892DDB",
                "5B26F5C60812BD53BEA2868EEE29955B",
                "D8FFBF9B49B7B6172D3C82F95CBB895F",
                "CCCA9BF9929FDB4CF94A7DA3A727F149",
                "A8838D8877C4591B0F9DAAF48E57766C",
                "CA62117D3AD6DF3F5B272E05D0BC13EF");
    }
}
