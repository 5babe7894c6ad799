/*
 * Defers a call to showSplashAd on a splash activity until the runnable is run. The activity and
 * the source number are both fixed at construction. The switch on source only changes which label
 * goes to the null check, so the visible effect is the same for every instance.
 */
package app.ads3;

import com.lanrodor.qrcat.catactivity.CatSplashActivity;

import util.Checks;

public final class SplashStartRunnable implements Runnable {
    /**
     * Any int is accepted, and no value changes what run does beyond the label given to the check.
     */
    public final int source;
    /**
     * Held for the lifetime of the runnable, so it keeps a reference to the activity until the
     * runnable itself is released.
     */
    public final CatSplashActivity activity;

    /**
     * Nothing is done here beyond storing fields. Each later call to run calls showSplashAd again,
     * so running the same instance twice shows the ad twice.
     */
    public SplashStartRunnable(CatSplashActivity activity, int source) {
        this.source = source;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every value of source, including any outside 0 to 6, ends in the same showSplashAd call.
        // Only the label passed to the null check differs between branches.
        switch (source) {
            case 0: {
                CatSplashActivity activity = this.activity;
                // Throws before navigating if the activity is null, so showSplashAd is never
                // reached with a missing activity.
                Checks.checkNotNullParameter(activity, "this$0");
                activity.showSplashAd();
                return;
            }
            case 1: {
                CatSplashActivity activity = this.activity;
                // Sources 1, 3 to 6 and the default use the "$this_run" label, while 0 and 2 use
                // "this$0".
                Checks.checkNotNullParameter(activity, "$this_run");
                activity.showSplashAd();
                return;
            }
            case 2: {
                CatSplashActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.showSplashAd();
                return;
            }
            case 3: {
                CatSplashActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "$this_run");
                activity.showSplashAd();
                return;
            }
            case 4: {
                CatSplashActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "$this_run");
                activity.showSplashAd();
                return;
            }
            case 5: {
                CatSplashActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "$this_run");
                activity.showSplashAd();
                return;
            }
            case 6: {
                CatSplashActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "$this_run");
                activity.showSplashAd();
                return;
            }
            // Catches negative sources and any above 6, such as 7 or -1.
            default: {
                CatSplashActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "$this_run");
                activity.showSplashAd();
                return;
            }
        }
    }
}
