/*
 * Declares the close and state-reset calls, with a shared default state of 0.
 */
package app.camera;

/**
 * What CameraTask closes or resets.
 */
public interface CameraOwner {
    Defaults CameraDefaults = new Defaults();

    void close();

    void applyState(int state);

    final class Defaults {
        public final int defaultState = 0;
    }
}
