package capture;

public final class CaptureSettings {
    public static int mode;

    private CaptureSettings() {
    }
}
