// Stand-in for the fragment library's special effects operation (SpecialEffectsController.Operation, not public) that app/lyrics/db/StackFrameBuilder's merged cancel listener names in a log line; only its text is used there.
package androidx.fragment.app;

public final class s1_2 {
    public final Fragment fragment;

    public s1_2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {fragment = " + fragment + "}";
    }
}
