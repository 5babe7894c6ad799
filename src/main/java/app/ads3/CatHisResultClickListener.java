/*
 * Dispatches the buttons of CatHisResultActivity by fixed index. Index 0 saves through the
 * activity's static onSaveClicked, index 1 shares its qrBitmap, and any other value closes the
 * activity. Unlike the create-result listener, the closing branch requests no ad.
 */
package app.ads3;

import app.ads.ShareUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.lanrodor.qrcat.catactivity.CatHisResultActivity;

import util.Checks;

public final class CatHisResultClickListener implements View.OnClickListener {
    public final int index;

    public final CatHisResultActivity activity;

    public CatHisResultClickListener(CatHisResultActivity activity, int index) {

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {
        switch (index){

            case 0:
                CatHisResultActivity.onSaveClicked(activity);
                break;

            case 1:
                CatHisResultActivity activity2 = activity;
                Checks.checkNotNullParameter(activity2, "this$0");
                Bitmap bitmap = activity2.qrBitmap;
                // A null bitmap leaves the share click without effect.
                if (bitmap != null) {
                    ShareUtils.shareBitmap(bitmap);
                }
                break;


            default:
                Activity activity3 = activity;
                Checks.checkNotNullParameter(activity3, "this$0");
                // Only finish runs here, so the screen closes immediately.
                activity3.finish();
                break;
        }

    }


}
