/*
 * Serves as the base for camera configuration providers. The selector and preview hooks throw
 * unless a subclass overrides them. buildConfig rejects an analysis builder that holds both a
 * target aspect ratio and a target resolution, and otherwise builds it.
 */
package app.camera.config;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;

public class CameraConfigProvider {
    public CameraSelector createCaptureConfig(CameraSelector.Builder builder) {
        // Throwing null raises a NullPointerException, so callers need a subclass that overrides
        // this.
        throw null;
    }

    public Preview createInternalConfig(Preview.Builder builder) {
        throw null;
    }

    public ImageAnalysis buildConfig(ImageAnalysis.Builder builder) {
        MutableConfig config = builder.getMutableConfig();
        Config.Option<Integer> option = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
        config.getClass();
        Object obj = null;
        try {
            // retrieveOption throws IllegalArgumentException when the option is absent. The catch
            // turns that case into null.
            obj = config.retrieveOption(option);
        } catch (IllegalArgumentException ignored) {
        }
        // The resolution is only looked up when an aspect ratio is present, so a builder with only
        // one of the two, or neither, goes straight to build.
        if (obj != null) {
            MutableConfig config2 = builder.getMutableConfig();
            Config.Option<android.util.Size> option2 = ImageOutputConfig.OPTION_TARGET_RESOLUTION;
            config2.getClass();
            Object obj2 = null;
            try {
                obj2 = config2.retrieveOption(option2);
            } catch (IllegalArgumentException ignored) {
            }
            if (obj2 != null) {
                // Thrown before build, so a conflicting builder never produces an ImageAnalysis.
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
        }
        return builder.build();
    }
}
