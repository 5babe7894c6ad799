/*
 * Holds Check, a single-method test that can be written as a lambda over a CameraStatus.Snapshot.
 */
package capture;

import cameraengine.CameraStatus;

public final class StatusChecks {
    private StatusChecks() {
    }

    /** Whether a camera status snapshot lets a step go ahead. */
    public interface Check {
        boolean isEnabled(CameraStatus.Snapshot previousState);
    }
}
