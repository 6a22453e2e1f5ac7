/*
 * Stand-in for a lazy value holder of the Firebase component runtime (merged under the app's
 * name holder.ValueHolder), which dispatches on its kind: 18 holds the Remote Config instance.
 */
package holder;

import app.config.RemoteSettings;

public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.value = RemoteSettings.getInstance();
                break;
            default:
                throw new IllegalStateException("ValueHolder kind " + kind + " is not known");
        }
    }
}
