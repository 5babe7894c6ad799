/*
 * Holds Snapshot, an immutable pair of flags saying whether a camera is available and enabled,
 * which StatusChecks.Check reads.
 */
package cameraengine;

public final class CameraStatus {
    private CameraStatus() {
    }

    public static final class Snapshot {
        public final boolean available;
        public final boolean enabled;

        public Snapshot(boolean available, boolean enabled) {
            this.available = available;
            this.enabled = enabled;
        }
    }
}
