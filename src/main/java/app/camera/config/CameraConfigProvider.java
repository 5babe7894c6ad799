package app.camera.config;

import cameraconfig.ConfigMerger;
import cameraconfig.ConfigOption;
import cameraconfig.ConfigOptionKeys;
import cameraconfig.ConfigWrapper;

import androidx.camera.core.ll1l11111lll1ll1l1l_2;
import androidx.camera.core.llL1ll11l_2;

import internalconfig.InternalConfig;

public class CameraConfigProvider {
    /**
     * Calling the base versions of createCaptureConfig and createInternalConfig throws, so
     * subclasses must override them.
     */
    public llL1ll11l_2 createCaptureConfig(llL1ll11l_2.L1l1l1l1L1l_2 builder) {
        throw null;
    }

    public InternalConfig createInternalConfig(InternalConfig.Builder builder) {
        throw null;
    }

    public ll1l11111lll1ll1l1l_2 buildConfig(ll1l11111lll1ll1l1l_2.LLll11ll1lll1lll11_2 builder) {
        ConfigMerger config = builder.ll1L1Ll1l1;
        ConfigOption option = ConfigOptionKeys.ASPECT_RATIO_OPTION;
        config.getClass();
        Object obj = null;
        // An IllegalArgumentException from retrieve is treated as the option being unset.
        try {
            obj = config.retrieve(option);
        } catch (IllegalArgumentException ignored) {
        }
        // Aspect ratio and target resolution are mutually exclusive. A config carrying both is
        // rejected.
        if (obj != null) {
            ConfigMerger config2 = builder.ll1L1Ll1l1;
            ConfigOption option2 = ConfigOptionKeys.TARGET_RESOLUTION_OPTION;
            config2.getClass();
            Object obj2 = null;
            try {
                obj2 = config2.retrieve(option2);
            } catch (IllegalArgumentException ignored) {
            }
            if (obj2 != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
        }
        return new ll1l11111lll1ll1l1l_2(new ConfigWrapper(ConfigMerger.wrap(builder.ll1L1Ll1l1)));
    }
}
