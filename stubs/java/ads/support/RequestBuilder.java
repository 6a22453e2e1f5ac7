/*
 * Stand-in for the Google Mobile Ads AdRequest.Builder (imported as ads.support.RequestBuilder).
 * The int is the SDK's internal builder kind; the stand-in keeps it and nothing else.
 */
package ads.support;

public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
