// Stand-in for the fragment library's animation effect record (DefaultSpecialEffectsController.AnimationInfo, not public) that app/lyrics/db/StackFrameBuilder's merged cancel listener completes; only a() (completeSpecialEffect), called there.
package androidx.fragment.app;

public final class j_2 {
    private final Runnable onComplete;
    private boolean complete;

    public j_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** Marks the effect complete and tells its operation, once. */
    public void a() {
        if (complete) {
            return;
        }
        complete = true;
        onComplete.run();
    }
}
