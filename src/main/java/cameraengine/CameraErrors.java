/*
 * A holder that cannot be instantiated, for GenericError, a checked exception with no message.
 */
package cameraengine;

public final class CameraErrors {
    private CameraErrors() {
    }

    public static final class GenericError extends Exception {
    }
}
