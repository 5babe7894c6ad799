/*
 * Supplies a camera2 capture callback whose every override ignores its event. Requests submitted
 * with it trigger no reaction to lost buffers, progress, completed captures, failures, or finished
 * or aborted sequences.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

public final class EmptyCaptureCallback extends android.hardware.camera2.CameraCaptureSession.CaptureCallback
{
    /**
     * A lost buffer means that frame will not reach the target surface, and nothing here retries
     * or reports it.
     */
    @Override
    public final void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber)
    {
        // no-op
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
    {
        // no-op
    }

    /**
     * Capture failures are dropped, so the caller gets no signal that a request failed.
     */
    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure)
    {
        // no-op
    }

    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult)
    {
        // no-op
    }

    /**
     * Aborted sequences are also dropped, so nothing waits for or reacts to their end.
     */
    @Override
    public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId)
    {
        // no-op
    }

    @Override
    public final void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber)
    {
        // no-op
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber)
    {
        // no-op
    }
}
