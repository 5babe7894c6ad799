/*
 * Routes a click to one of several actions on a CatCreateActivity, chosen by the fixed index given
 * at construction, so one class serves many buttons. Index 0 closes the activity. Every other
 * index opens the editor with an integer argument, and the mapping is not linear: indexes 1–4 give
 * 10–13, indexes 5–12 give 1–8, and the default gives 9.
 */
package app.ads3;

import android.app.Activity;
import android.view.View;

import com.lanrodor.qrcat.catactivity.CatCreateActivity;

import util.Checks;

public final class CatCreateClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction, so each button that
     * needs a different action needs its own instance.
     */
    public final int index;

    /**
     * The activity every branch acts on; the listener keeps a reference to it for as long as the
     * view holds the listener.
     */
    public final CatCreateActivity activity;

    public CatCreateClickListener(CatCreateActivity activity, int index) {

        this.index = index;
        this.activity = activity;

    }

    @Override
    public final void onClick(View p0) {

        // Example: a listener built with index 3 calls openEditor(12), while one built with index
        // 13 or -1 matches no case and calls openEditor(9).
        switch (index){
            case 0:

                Activity activity4 = activity;

                Checks.checkNotNullParameter(activity4, "this$0");
                // finish ends the screen without opening the editor, unlike every other branch.
                activity4.finish();

                break;

            case 1:
                CatCreateActivity activity5 = activity;

                Checks.checkNotNullParameter(activity5, "this$0");
                activity5.openEditor(10);
                break;
            case 2:
                CatCreateActivity activity6 = activity;


                Checks.checkNotNullParameter(activity6, "this$0");
                activity6.openEditor(11);
                break;

            case 3:
                CatCreateActivity activity7 = activity;


                Checks.checkNotNullParameter(activity7, "this$0");
                activity7.openEditor(12);
                break;

            case 4:
                CatCreateActivity activity8 = activity;


                Checks.checkNotNullParameter(activity8, "this$0");
                activity8.openEditor(13);
                break;

            case 5:
                CatCreateActivity activity1 = activity;


                Checks.checkNotNullParameter(activity1, "this$0");
                activity1.openEditor(1);

                break;
            case 6:
                CatCreateActivity activity2 = activity;


                Checks.checkNotNullParameter(activity2, "this$0");
                activity2.openEditor(2);
                break;

            case 7:
                CatCreateActivity activity3 = activity;


                Checks.checkNotNullParameter(activity3, "this$0");
                activity3.openEditor(3);
                break;

            case 8:
                CatCreateActivity activity10 = activity;


                Checks.checkNotNullParameter(activity10, "this$0");
                activity10.openEditor(4);
                break;


            case 9:

                CatCreateActivity activity11 = activity;


                Checks.checkNotNullParameter(activity11, "this$0");
                activity11.openEditor(5);
                break;



            case 10:

                CatCreateActivity activity12 = activity;


                Checks.checkNotNullParameter(activity12, "this$0");
                activity12.openEditor(6);
                break;



            case 11:

                CatCreateActivity activity13 = activity;


                Checks.checkNotNullParameter(activity13, "this$0");
                activity13.openEditor(7);
                break;


            case 12:

                CatCreateActivity activity14 = activity;


                Checks.checkNotNullParameter(activity14, "this$0");
                activity14.openEditor(8);

                break;

            // Catches every index not listed above, including 13, negative values and larger
            // values, so an out-of-range index still opens the editor instead of doing nothing.
            default:

                CatCreateActivity activity9 = activity;


                Checks.checkNotNullParameter(activity9, "this$0");


                activity9.openEditor(9);
                break;
        }
    }
}
