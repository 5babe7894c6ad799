package app.camera.config;

import cameraconfig.ConfigOptionKeys;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.ll1l11111lll1ll1l1l_2;
import androidx.camera.core.llL1ll11l_2;

import java.util.Locale;
import java.util.Objects;

import tracing.TraceSections;
import internalconfig.InternalConfig;

/**
 * Requests a fixed target resolution, computed once from the display size at construction.
 */
public final class PresetResolutionConfig extends CameraConfigProvider {

    public Size targetSize;

    @Override
    public final llL1ll11l_2 createCaptureConfig(llL1ll11l_2.L1l1l1l1L1l_2 it) {
        return it.LLll11ll1lll1lll11();
    }

    @Override
    public final InternalConfig createInternalConfig(InternalConfig.Builder it) {
        return new InternalConfig(it.config);
    }

    @Override
    public final ll1l11111lll1ll1l1l_2 buildConfig(ll1l11111lll1ll1l1l_2.LLll11ll1lll1lll11_2 builder) {
        Size resolution = targetSize;
        // Only the target resolution is inserted here. The base check therefore passes unless the
        // builder already carries an aspect ratio.
        builder.ll1L1Ll1l1.insert(ConfigOptionKeys.TARGET_RESOLUTION_OPTION, resolution);
        return super.buildConfig(builder);
    }

    public PresetResolutionConfig(Context context) {
        this(context, 1080);
    }

    /**
     * maxLongSideSize caps the smaller screen dimension, and the other side is derived from it.
     */
    public PresetResolutionConfig(Context context, int maxLongSideSize) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        String.format(Locale.getDefault(), "displayMetrics: %dx%d", Integer.valueOf(width), Integer.valueOf(height));
        TraceSections.trace();
        // Pick whichever of 4:3 and 16:9 is closer to the screen's aspect ratio
        if (width < height) {
            float aspectRatio = (float) height / width;
            float delta1 = (float) Math.abs(aspectRatio - 1.3333334F);
            float delta2 = (float) Math.abs(aspectRatio - 1.7777778F);
            int shortSideSize = Math.min(width, maxLongSideSize);
            // Example: a portrait display of 1080x2400 has ratio 2.22. The deltas are 0.89 to 4:3
            // and 0.44 to 16:9, so 16:9 wins and the target is 1080x1920. An exact tie also picks
            // 16:9.
            if (delta1 < delta2) {
                targetSize = new Size(shortSideSize, Math.round(shortSideSize * 1.3333334F));
            } else {
                targetSize = new Size(shortSideSize, Math.round(shortSideSize * 1.7777778F));
            }
        } else {
            // In landscape the long side becomes the width, so targetSize follows the screen's
            // orientation.
            int shortSideSize = Math.min(height, maxLongSideSize);
            float aspectRatio = (float) width / height;
            float delta1 = (float) Math.abs(aspectRatio - 1.3333334F);
            float delta2 = (float) Math.abs(aspectRatio - 1.7777778F);
            if (delta1 < delta2) {
                targetSize = new Size(Math.round(shortSideSize * 1.3333334F), shortSideSize);
            } else {
                targetSize = new Size(Math.round(shortSideSize * 1.7777778F), shortSideSize);
            }
        }
        Objects.toString(targetSize);
        TraceSections.trace();
    }
}
