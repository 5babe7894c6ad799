/*
 * Runnable that closes its CameraOwner when kind is 0. Any other kind makes the owner reapply its
 * default state instead.
 */
package app.camera;

public final class CameraTask implements Runnable
{
    public final int kind;
    public final CameraOwner owner;

    public CameraTask(CameraOwner owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (this.kind) {
            case 0:
                this.owner.close();
                return;
            default:
                CameraOwner cameraOwner = this.owner;
                cameraOwner.applyState(cameraOwner.CameraDefaults.defaultState);
                return;
        }
    }
}
