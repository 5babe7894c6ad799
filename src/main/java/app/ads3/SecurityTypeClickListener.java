/*
 * Highlights one of three security-type views and records the matching encryption label on the
 * create/edit activity when clicked. Each listener instance carries a fixed choice, and onClick
 * restyles all three views so that only the chosen one looks selected. It then writes the label
 * into the activity's wifiEncryption field. Several listeners can write to that field on the same
 * activity, and the last click wins.
 */
package app.ads3;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanrodor.qrcat.R;
import com.lanrodor.qrcat.catactivity.CatCreateEditActivity;

import util.Checks;

/**
 * Listener shared by the three security-type buttons. choice: 0 selects WPA/WPA2, 1
 * selects None, and any other value selects WEP, as the edit screen numbers its views.
 */
public final class SecurityTypeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and the only input that decides which branch onClick takes.
     */
    public final int choice;

    public final TextView wpaView;
    public final TextView noneView;
    public final TextView wepView;

    /**
     * Target whose wifiEncryption field is overwritten on every click, in every branch.
     */
    public final CatCreateEditActivity activity;

    /**
     * The views are always styled in the wpa, none, wep order given here, whatever choice is. Each
     * listener sharing these views must receive them in the same order, or the highlighted view
     * will not match the stored label.
     */
    public SecurityTypeClickListener(TextView wpaView, TextView noneView, TextView wepView, CatCreateEditActivity activity, int choice) {
        this.choice = choice;
        this.wpaView = wpaView;
        this.noneView = noneView;
        this.wepView = wepView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (choice) {
            case 0:{
                TextView type1 = this.wpaView;
                TextView type2 = this.noneView;
                TextView type3 = this.wepView;
                CatCreateEditActivity activity = this.activity;
                Checks.checkNotNullParameter(type1, "$type1");
                Checks.checkNotNullParameter(type2, "$type2");
                Checks.checkNotNullParameter(type3, "$type3");
                // The string labels are only passed to the check and do not affect styling or the
                // stored value.
                Checks.checkNotNullParameter(activity, "this$0");
                // The selected view gets the light text colour and the _bg background. The other
                // two get the dark colour and the _un_bg one. Keep these pairs consistent across
                // branches.
                type1.setTextColor(Color.parseColor("#FFEBD4"));
                type2.setTextColor(Color.parseColor("#8F3E43"));
                type3.setTextColor(Color.parseColor("#8F3E43"));
                type1.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_bg);
                type2.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_un_bg);
                type3.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_un_bg);
                // The label is written after the views are restyled. Across all branches it can
                // only be "WPA/WPA2", "None" or "WEP".
                activity.wifiEncryption = "WPA/WPA2";
            }
            // Each case returns here instead of breaking, so control never falls through into the
            // next case's styling.
            return;
            case 1: {
                TextView type1 = this.wpaView;
                TextView type2 = this.noneView;
                TextView type3 = this.wepView;
                CatCreateEditActivity activity = this.activity;
                Checks.checkNotNullParameter(type1, "$type1");
                Checks.checkNotNullParameter(type2, "$type2");
                Checks.checkNotNullParameter(type3, "$type3");
                Checks.checkNotNullParameter(activity, "this$0");
                type1.setTextColor(Color.parseColor("#8F3E43"));
                type2.setTextColor(Color.parseColor("#FFEBD4"));
                type3.setTextColor(Color.parseColor("#8F3E43"));
                type1.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_un_bg);
                type2.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_bg);
                type3.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_un_bg);
                // Selecting None stores the literal string "None", not null or an empty value.
                activity.wifiEncryption = "None";
            }
            return;
            // Any choice other than 0 or 1 lands here and selects WEP.
            default: {
                TextView type1 = this.wpaView;
                TextView type2 = this.noneView;
                TextView type3 = this.wepView;
                CatCreateEditActivity activity = this.activity;
                Checks.checkNotNullParameter(type1, "$type1");
                Checks.checkNotNullParameter(type2, "$type2");
                Checks.checkNotNullParameter(type3, "$type3");
                Checks.checkNotNullParameter(activity, "this$0");
                type1.setTextColor(Color.parseColor("#8F3E43"));
                type2.setTextColor(Color.parseColor("#8F3E43"));
                type3.setTextColor(Color.parseColor("#FFEBD4"));
                type1.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_un_bg);
                type2.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_un_bg);
                type3.setBackgroundResource(R.drawable.catch_create_edit_wifi_item_bg);
                // For example, a choice of 2 or -1 both end here and store "WEP".
                activity.wifiEncryption = "WEP";
                return;
            }
        }
    }
}
