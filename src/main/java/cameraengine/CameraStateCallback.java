/*
 * Receives a camera's opened, error and closed events; subclasses must implement all three.
 */
package cameraengine;

import cameraerror.CameraError;

public abstract class CameraStateCallback {
    public abstract void onOpened(CameraState cameraState);

    public abstract void onError(CameraError error);

    public abstract void onClosed();
}
