/*
 * Computes a fixed target resolution from the screen at construction and applies it to image
 * analysis. The short side is the screen's short side, capped at maxLongSideSize. The long side is
 * that value scaled by whichever of 4:3 and 16:9 is nearer the screen ratio. The size is oriented
 * like the screen, and buildConfig stores it as the target resolution before the base class checks
 * and builds it.
 */
package app.camera.config;

import androidx.camera.core.impl.ImageOutputConfig;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;

import java.util.Locale;
import java.util.Objects;

import tracing.TraceSections;

public final class PresetResolutionConfig extends CameraConfigProvider {

    /**
     * Width and height follow the screen's orientation: portrait gives width shorter than height.
     */
    public Size targetSize;

    @Override
    public final CameraSelector createCaptureConfig(CameraSelector.Builder it) {
        return it.build();
    }

    @Override
    public final Preview createInternalConfig(Preview.Builder it) {
        return it.build();
    }

    @Override
    public final ImageAnalysis buildConfig(ImageAnalysis.Builder builder) {
        Size resolution = targetSize;
        // Setting a resolution here makes the base buildConfig throw if the builder also carries a
        // target aspect ratio.
        builder.getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, resolution);
        return super.buildConfig(builder);
    }

    public PresetResolutionConfig(Context context) {
        // Uses 1080 as the cap on the short side.
        this(context, 1080);
    }

    public PresetResolutionConfig(Context context, int maxLongSideSize) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The formatted string is discarded.
        String.format(Locale.getDefault(), "displayMetrics: %dx%d", Integer.valueOf(width), Integer.valueOf(height));
        TraceSections.trace();
        // Pick whichever of 4:3 and 16:9 is closer to the screen's aspect ratio
        if (width < height) {
            float aspectRatio = (float) height / width;
            float delta1 = (float) Math.abs(aspectRatio - 1.3333334F);
            float delta2 = (float) Math.abs(aspectRatio - 1.7777778F);
            // Example: 1080x2340 gives a ratio of 2.1667, which is nearer 16:9, and a short side
            // of min(1080, 1080) = 1080. targetSize becomes 1080x1920.
            int shortSideSize = Math.min(width, maxLongSideSize);
            if (delta1 < delta2) {
                targetSize = new Size(shortSideSize, Math.round(shortSideSize * 1.3333334F));
            } else {
                targetSize = new Size(shortSideSize, Math.round(shortSideSize * 1.7777778F));
            }
        } else {
            // Example: 2400x1080 with a cap of 720 gives a short side of 720 and a ratio of 2.22,
            // which is nearer 16:9. targetSize becomes round(720 * 1.7777778) = 1280 by 720.
            int shortSideSize = Math.min(height, maxLongSideSize);
            float aspectRatio = (float) width / height;
            float delta1 = (float) Math.abs(aspectRatio - 1.3333334F);
            float delta2 = (float) Math.abs(aspectRatio - 1.7777778F);
            // A tie between the two deltas falls to 16:9, as in the portrait branch.
            if (delta1 < delta2) {
                targetSize = new Size(Math.round(shortSideSize * 1.3333334F), shortSideSize);
            } else {
                targetSize = new Size(Math.round(shortSideSize * 1.7777778F), shortSideSize);
            }
        }
        // The string is discarded and targetSize is left unchanged.
        Objects.toString(targetSize);
        TraceSections.trace();
    }
}
