/*
 * Stand-in for the Google Mobile Ads LoadAdError (imported as ads.api.AdLoadError): the code and
 * message of a failed load.
 */
package ads.api;

public class AdLoadError {
    private final int code;
    private final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdLoadError(" + code + ", " + message + ")";
    }
}
