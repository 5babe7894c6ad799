/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only the members
 * the app calls. A load with a unit id answers on the main looper with a blank ad; show() reports
 * shown, then dismissed.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;

/** A blank native ad: no icon and empty texts. */
public final class NativeAd {
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public Image getIcon() {
        return null;
    }

    /**
     * This is always empty here, while the SDK gives the loaded ad's headline; the body and call
     * to action work the same way.
     */
    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** The ad is on screen: its loader's listener hears of the impression. */
    void recordImpression() {
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
