/*
 * A holder that cannot be instantiated, for ClosedException, a checked exception carrying a
 * message.
 */
package cameraexceptions;

public final class CameraExceptions {
    private CameraExceptions() {
    }

    public static final class ClosedException extends Exception {
        public ClosedException(String message) {
            super(message);
        }
    }
}
