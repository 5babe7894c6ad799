/*
 * Handles the three buttons of a CatCreateResultActivity, picked by the fixed index. Index 0 saves
 * through the activity's static onSaveButtonClicked, index 1 shares the generated qrBitmap, and
 * any other value may show an interstitial ad and then closes the activity.
 */
package app.ads3;

import app.ads.ShareUtils;
import app.ads.AdManager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.lanrodor.qrcat.catactivity.CatCreateResultActivity;

import util.Checks;

public final class CatCreateResultClickListener implements View.OnClickListener {
    public final int index;

    public final CatCreateResultActivity activity;

    public CatCreateResultClickListener(CatCreateResultActivity activity, int index) {

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {

        switch (index) {
            case 0:
                CatCreateResultActivity.onSaveButtonClicked(activity);
                break;

            case 1:

                CatCreateResultActivity activity2 = activity;

                Checks.checkNotNullParameter(activity2, "this$0");
                Bitmap bitmap = activity2.qrBitmap;
                // While qrBitmap is still null, the share click has no effect.
                if (bitmap != null) {
                    ShareUtils.shareBitmap(bitmap);
                }
                break;

            default:
                Activity activity3 = activity;

                Checks.checkNotNullParameter(activity3, "this$0");
                // The ad request comes before finish and passes the fixed code 43 through to
                // AdManager.
                AdManager.showInterAdIfAllowed(activity3, 43);
                activity3.finish();
                break;


        }
    }
}
