/*
 * Stand-in for the Identity API's features (zbas, imported as authapi.Features).
 */
package authapi;

import features.ParcelableFeature;

public final class Features {
    public static final ParcelableFeature SIGN_IN = new ParcelableFeature("auth_api_credentials_begin_sign_in", 8L);
    public static final ParcelableFeature SIGN_OUT = new ParcelableFeature("auth_api_credentials_sign_out", 2L);

    private Features() {}
}
