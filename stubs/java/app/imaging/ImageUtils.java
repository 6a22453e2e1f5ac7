/*
 * Stand-in for the image loader's Utils (Picasso Utils): the memory cache key of a request.
 */
package app.imaging;

public final class ImageUtils {
    /** Reused by main-thread callers; cleared after each key. */
    public static final StringBuilder KEY_BUILDER = new StringBuilder();

    private ImageUtils() {}

    public static String createKey(ImageRequest request, StringBuilder builder) {
        if (request.uri != null) {
            builder.append(request.uri.toString());
        } else {
            builder.append(request.resourceId);
        }
        builder.append('\n');
        if (request.targetWidth != 0) {
            builder.append("resize:").append(request.targetWidth).append('\n');
        }
        for (Transformation transformation : request.transformations) {
            builder.append(transformation.key()).append('\n');
        }
        return builder.toString();
    }
}
