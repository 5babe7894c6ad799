/*
 * An empty type passed to camera state callbacks and listeners.
 */
package cameraengine;

public final class CameraState {
}
