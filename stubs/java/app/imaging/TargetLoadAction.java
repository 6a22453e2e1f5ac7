/*
 * Stand-in for the image loader's TargetAction (Picasso TargetAction): a request whose image goes
 * to a Target.
 */
package app.imaging;

public final class TargetLoadAction {
    public final ImageLoader loader;
    public final Target target;
    public final ImageRequest request;
    public final int memoryPolicy;
    public final String key;
    public final int networkPolicy;
    volatile boolean cancelled;

    public TargetLoadAction(ImageLoader loader, Target target, ImageRequest request,
            int memoryPolicy, String key, int networkPolicy) {
        this.loader = loader;
        this.target = target;
        this.request = request;
        this.memoryPolicy = memoryPolicy;
        this.key = key;
        this.networkPolicy = networkPolicy;
    }
}
