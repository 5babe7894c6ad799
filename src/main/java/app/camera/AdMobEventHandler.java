/*
 * Bundles several unrelated callback interfaces into one class and picks each method's behaviour
 * from the integer type given at construction. apply returns fixed booleans, an any-true test over
 * a list, null, or an encoded crash report. isEnabled reads flags from a camera snapshot, and
 * extract reads values from a Context through FirebaseCommonRegistrar. onNativeAdLoaded stores the
 * ad in AdManager's static fields, wakes the waiting callback, then attaches a type-18 instance so
 * each paid impression reaches onPaidEvent, which logs the revenue as a purchase.
 */
package app.camera;

import android.content.Context;

import androidx.arch.core.util.Function;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.lanrodor.qrcat.catbase.CatApp;
import com.lanrodor.qrcat.catutils.bean.CatAdmobNativeBean;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import app.ads.AdManager;
import cameraengine.CameraStatus;
import capture.StatusChecks;

// Each instance serves a single callback; the type picks which one runs.
public final class AdMobEventHandler implements Function, StatusChecks.Check, LibraryVersionComponent.VersionExtractor, Transformer, NativeAd.OnNativeAdLoadedListener, OnPaidEventListener
{
    /**
     * Every method switches on this value, and values a method does not list fall to its default
     * branch. So any number yields some behaviour on every interface.
     */
    public final int type;

    public AdMobEventHandler(int type)
    {
        this.type = type;
    }

    @Override
    public final Object apply(Object object)
    {
        // Types 1, 4, 5 and anything else unlisted reach the default branch, which casts to
        // CrashlyticsReport; a different argument type throws ClassCastException there.
        switch (this.type) {
            case 0:
                return Boolean.TRUE;
            case 2:
                List list = (List) object;
                // Any-true over the list, using equals: [false, true] gives TRUE, while an empty
                // list or [false] gives FALSE.
                return Boolean.valueOf(list.contains(Boolean.TRUE));
            case 3:
                return Boolean.FALSE;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            default:
                CrashlyticsReport report = (CrashlyticsReport) object;
                return DataTransportCrashlyticsReportSender.encode(report);
        }
    }

    public final boolean isEnabled(CameraStatus.Snapshot previousState)
    {
        // Types 9 and 10 ignore availability; every other type needs the snapshot to be both
        // available and enabled.
        switch (this.type) {
            case 9:
                return previousState.enabled;
            case 10:
                return previousState.enabled;
            default:
                return previousState.available && previousState.enabled;
        }
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd ad)
    {
        AdManager.nativeLoading = false;

        CatAdmobNativeBean bean = new CatAdmobNativeBean();
        bean.setCatNativeAd(ad);
        // The store time is recorded in epoch milliseconds alongside the ad.
        bean.setCatNativeAdSaveStp(System.currentTimeMillis());

        // The new bean replaces any previously stored native ad.
        AdManager.nativeBean = bean;

        // The static field is read once into a local, so the null check and the call use the same
        // reference.
        AdManager.NativeAdCallback nativeCallback = AdManager.nativeCallback;
        if(nativeCallback != null)
        {
            nativeCallback.onAdReady();
        }

        try {
            // Any exception here is swallowed, so the ad stays stored and the callback has already
            // fired even if revenue tracking cannot be attached.
            ad.setOnPaidEventListener(new AdMobEventHandler(18));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPaidEvent(final AdValue adValue)
    {
        // All three branches run identical steps, so the type does not change what is logged.
        switch (this.type) {
            case 18: {
                final AppEventsLogger newLogger = new AppEventsLogger(CatApp.Companion.getCatchIns());
                // Converts micros to whole currency units, for example 1500000 micros becomes 1.5.
                // The divisor is a power of ten, so divide without a scale always terminates.
                BigDecimal value = new BigDecimal(adValue.getValueMicros()).divide(new BigDecimal(1000000));
                // Currency.getInstance throws IllegalArgumentException for a code that is not an
                // ISO 4217 currency.
                Currency currency = Currency.getInstance(adValue.getCurrencyCode());
                newLogger.logPurchase(value, currency);
                break;
            }
            case 19: {
                final AppEventsLogger newLogger1 = new AppEventsLogger(CatApp.Companion.getCatchIns());
                BigDecimal value1 = new BigDecimal(adValue.getValueMicros()).divide(new BigDecimal(1000000));
                Currency currency1 = Currency.getInstance(adValue.getCurrencyCode());
                newLogger1.logPurchase(value1, currency1);
                break;
            }
            default: {
                final AppEventsLogger newLogger = new AppEventsLogger(CatApp.Companion.getCatchIns());
                BigDecimal value = new BigDecimal(adValue.getValueMicros()).divide(new BigDecimal(1000000));
                Currency currency = Currency.getInstance(adValue.getCurrencyCode());
                newLogger.logPurchase(value, currency);
            }
        }
    }

    @Override
    public final String extract(Object object)
    {
        // Types 12, 13 and 14 pick specific values, and every other type returns the target SDK
        // version. All branches require the argument to be a Context.
        switch (this.type) {
            case 12:
                Context context12 = (Context) object;
                return FirebaseCommonRegistrar.minSdkVersion(context12);
            case 13:
                Context context13 = (Context) object;
                return FirebaseCommonRegistrar.packageName(context13);
            case 14:
                Context context14 = (Context) object;
                return FirebaseCommonRegistrar.applicationPackageName(context14);
            default:
                Context context = (Context) object;
                return FirebaseCommonRegistrar.targetSdkVersion(context);
        }
    }
}
