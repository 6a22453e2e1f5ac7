// Stand-in for the dependency-injection Provider (javax.inject.Provider) that app/lyrics/db/StackFrameBuilder's merged factory role reads; only get(), called there.
package source;

public interface ValueSource {
    Object get();
}
