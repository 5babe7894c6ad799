/*
 * Holds one static trace call that does nothing; no instance can be created.
 */
package tracing;

public final class TraceSections {
    private TraceSections() {
    }

    /** A trace point; it records nothing in this build. */
    public static void trace() {
    }
}
