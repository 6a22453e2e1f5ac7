/*
 * Stand-in for AndroidX core's FontRequest (imported as request.FontProviderRequest): the query
 * sent to a font provider, with the provider's certificates.
 */
package request;

import java.util.List;

public final class FontProviderRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;

    public FontProviderRequest(String providerAuthority, String providerPackage, String query,
            List<List<byte[]>> certificates) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }
}
