/*
 * Stand-in for the image loader's Callback (Picasso Callback) of a load into an ImageView.
 */
package app.imaging;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
