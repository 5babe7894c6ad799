/*
 * At construction, picks whichever of the 4:3 and 16:9 ratios is nearer the screen's shape.
 * buildConfig then stores that choice as the target aspect ratio on the analysis builder before
 * the base class checks and builds it. The camera selector and the preview are built from their
 * builders unchanged.
 */
package app.camera.config;

import androidx.camera.core.impl.ImageOutputConfig;

import tracing.TraceSections;

import android.util.DisplayMetrics;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;


public final class AspectRatioConfig extends CameraConfigProvider {

    /**
     * Holds 0 or 1, matching the CameraX AspectRatio values for 4:3 and 16:9. It is set once by
     * the constructor.
     */
    public int aspectRatioIndex;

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
        int aspectRatio = aspectRatioIndex;
        // Because this inserts an aspect ratio, the base buildConfig throws if the same builder
        // also holds a target resolution.
        builder.getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio);
        return super.buildConfig(builder);
    }

    public AspectRatioConfig(FragmentActivity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The formatted string is discarded.
        String.format(Locale.getDefault(), "displayMetrics: %dx%d", Integer.valueOf(width), Integer.valueOf(height));
        TraceSections.trace();
        // Using max over min ignores orientation. For example, 1080x2340 gives 2.1667, so delta1
        // is 0.833 and delta2 is 0.389, and index 1 is chosen.
        float aspectRatio = (float) Math.max(width, height) / Math.min(width, height);
        float delta1 = (float) Math.abs(aspectRatio - 1.3333334F);
        float delta2 = (float) Math.abs(aspectRatio - 1.7777778F);
        // 0 when the screen is closer to 4:3, 1 when closer to 16:9
        if (delta1 < delta2) {
            aspectRatioIndex = 0;
        } else {
            aspectRatioIndex = 1;
        }
        TraceSections.trace();
    }
}
