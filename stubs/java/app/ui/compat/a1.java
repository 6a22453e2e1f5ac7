/*
 * Stand-in for app.ui.compat.a1, an obfuscated AndroidX core class that dispatches on its kind.
 * Kind 13 is InputContentInfoCompat: it wraps the committed content handed to the listener of
 * ContentCommitConnection.
 */
package app.ui.compat;

public final class a1 {
    public final int kind;
    public final Object arg;

    public a1(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }
}
