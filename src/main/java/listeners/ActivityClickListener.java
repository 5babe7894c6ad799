/*
 * Finishes the activity it was built with on any click, after Kotlin's null check on that
 * activity.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import util.Checks;

/**
 * Closes its screen; the index only tells apart the screens that post it.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;

    public final int index;

    public ActivityClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View p0) {
        // Throws, naming this$0, if the listener was built with a null activity.
        Checks.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
