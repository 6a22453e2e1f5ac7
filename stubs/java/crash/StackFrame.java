// Stand-in for the crash report's stack frame record (Crashlytics report model) built by app/lyrics/db/StackFrameBuilder's merged builder role; only the constructor called there.
package crash;

public final class StackFrame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
