/*
 * Handles two buttons of CatScanActivity. Index 0 calls the activity's static
 * requestCatchPermission, and every other index closes the activity.
 */
package app.ads3;

import android.app.Activity;
import android.view.View;

import com.lanrodor.qrcat.catactivity.CatScanActivity;

import util.Checks;

public final class CatScanClickListener implements View.OnClickListener {
    public final int index;

    public final CatScanActivity activity;

    public CatScanClickListener(CatScanActivity activity, int index) {

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {

        switch (index){
            case 0:
                // The activity is passed straight to the static method, without the Checks call
                // that the finish branch makes.
                CatScanActivity.requestCatchPermission(activity);
                break;

            default:
                Activity activity2 = activity;

                Checks.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                break;

        }

    }


}
