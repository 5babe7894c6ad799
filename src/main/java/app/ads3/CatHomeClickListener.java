/*
 * Starts the screens reachable from CatHomeActivity, chosen by the fixed index. Index 0 opens
 * CatMoreActivity, 1 the scan screen, 2 the history screen, and any other value the create screen.
 * Each branch uses an explicit Intent built with the home activity as Context, and the home
 * activity is never finished, so it stays underneath the new screen.
 */
package app.ads3;

import app.ads.AdManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrodor.qrcat.catactivity.CatCreateActivity;
import com.lanrodor.qrcat.catactivity.CatHisActivity;
import com.lanrodor.qrcat.catactivity.CatHomeActivity;
import com.lanrodor.qrcat.catactivity.CatMoreActivity;
import com.lanrodor.qrcat.catactivity.CatScanActivity;

import util.Checks;

public final class CatHomeClickListener implements View.OnClickListener {
    public final int index;

    public final CatHomeActivity activity;

    public CatHomeClickListener(CatHomeActivity activity, int index) {

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {

        switch (index) {
            case 0:
                Context activity2 = activity;

                Checks.checkNotNullParameter(activity2, "this$0");
                activity2.startActivity(new Intent(activity2, CatMoreActivity.class));
                break;
            case 1:
                Context activity3 = activity;
                Checks.checkNotNullParameter(activity3, "this$0");
                activity3.startActivity(new Intent(activity3, CatScanActivity.class));
                break;


            case 2:
                CatHomeActivity activity = this.activity;


                Checks.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, CatHisActivity.class));
                // The ad is requested after the history screen is started, passing the fixed code
                // 40 and false through to AdManager. Only this branch asks for an ad.
                AdManager.showInterAd(activity, 40, false);
                break;



            // Every index other than 0, 1 and 2 lands here, so an unexpected index opens the
            // create screen rather than failing.
            default:
                Context activity4 = this.activity;

                Checks.checkNotNullParameter(activity4, "this$0");
                activity4.startActivity(new Intent(activity4, CatCreateActivity.class));
                break;


        }

    }

}
