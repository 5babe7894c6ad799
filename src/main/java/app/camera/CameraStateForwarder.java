/*
 * Adapts camera engine state callbacks to a CameraListener. An opened camera is passed on as a
 * state change, and both an engine error and a close are reported through onError. A null listener
 * turns every callback into nothing.
 */
package app.camera;

import cameraexceptions.CameraExceptions;
import cameraengine.CameraStateCallback;
import cameraengine.CameraState;
import cameraengine.CameraErrors;
import cameraerror.CameraError;
import cameralisteners.CameraCallbacks.CameraListener;

public final class CameraStateForwarder extends CameraStateCallback
{
    public final CameraListener listener;

    public CameraStateForwarder(CameraListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onOpened(CameraState cameraState)
    {
        CameraListener cameraListener = this.listener;
        if (cameraListener != null) {
            cameraListener.onStateChanged(cameraState);
        }
    }

    @Override
    public final void onError(CameraError error)
    {
        CameraListener cameraListener = this.listener;
        if (cameraListener != null) {
            // The incoming CameraError is not passed on; the listener always receives a fresh
            // GenericError.
            cameraListener.onError(new CameraErrors.GenericError());
        }
    }

    @Override
    public final void onClosed()
    {
        CameraListener cameraListener = this.listener;
        if (cameraListener != null) {
            // A close is delivered as an error carrying a ClosedException, not as a state change.
            cameraListener.onError(new CameraExceptions.ClosedException("Camera is closed"));
        }
    }
}
