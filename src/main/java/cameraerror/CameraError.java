/*
 * An empty type passed to CameraStateCallback.onError.
 */
package cameraerror;

public final class CameraError {
}
