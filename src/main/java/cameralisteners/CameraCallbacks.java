/*
 * Holds CameraListener, which is told of each camera state change and of errors as Exceptions.
 */
package cameralisteners;

import cameraengine.CameraState;

public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    public interface CameraListener {
        void onStateChanged(CameraState cameraState);

        void onError(Exception error);
    }
}
