/*
 * Handles the entries of CatMoreActivity by fixed index. Index 0 closes the screen, 1 shares the
 * activity's shareUrl as text, 2 opens the privacy screen, and any other value opens the about
 * screen. The constructor takes the activity first, matching the other listeners.
 */
package app.ads3;

import app.ads.ShareUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrodor.qrcat.catactivity.CatAboutActivity;
import com.lanrodor.qrcat.catactivity.CatMoreActivity;
import com.lanrodor.qrcat.catactivity.CatPrivacyActivity;

import util.Checks;

public final class CatMoreClickListener implements View.OnClickListener {

    public final CatMoreActivity activity;

    public final int index;

    public CatMoreClickListener(CatMoreActivity activity, int index) {

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {

        switch (index) {
            case 0:
                Activity activity2 = this.activity;
                Checks.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                break;


            case 1:
                CatMoreActivity activity = this.activity;
                Checks.checkNotNullParameter(activity, "this$0");
                // shareUrl is read at click time, so a value assigned after this listener was
                // created is the one shared.
                ShareUtils.shareText(activity.shareUrl);
                break;


            case 2:
                Context activity3 = this.activity;

                Checks.checkNotNullParameter(activity3, "this$0");
                activity3.startActivity(new Intent(activity3, CatPrivacyActivity.class));
                break;


            // Covers index 3 and every other unlisted value, so these all open the about screen.
            default:
                Context activity4 = this.activity;

                Checks.checkNotNullParameter(activity4, "this$0");
                activity4.startActivity(new Intent(activity4, CatAboutActivity.class));
                break;


        }


    }

}
