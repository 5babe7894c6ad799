/*
 * Forwards a tap on a history list row to callbacks held by CatHisActivity.HistoryAdapter. Index 0
 * invokes the adapter's itemClickListener with the row position and true. Any other index invokes
 * itemDeleteListener with the position and false. Both callbacks are read from the adapter when
 * the click happens, so a callback set or replaced after this listener was built is still the one
 * used.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrodor.qrcat.catactivity.CatHisActivity;

import util.Checks;

public final class CatHisItemClickListener implements View.OnClickListener {

    public final CatHisActivity.HistoryAdapter adapter;
    /**
     * The row's holder is kept so its position can be looked up at click time rather than fixed
     * when the row was bound.
     */
    public final CatHisActivity.HistoryAdapter.HistoryViewHolder viewHolder;

    public final int index;

    public CatHisItemClickListener(CatHisActivity.HistoryAdapter adapter, CatHisActivity.HistoryAdapter.HistoryViewHolder viewHolder, int index) {

        this.index = index;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View p0) {


        switch (index) {

            case 0:
                Function2<Integer, Boolean, Unit> itemClickListener;

                CatHisActivity.HistoryAdapter adapter1 = adapter;
                RecyclerView.ViewHolder viewHolder1 = viewHolder;

                Checks.checkNotNullParameter(adapter1, "this$0");
                Checks.checkNotNullParameter(viewHolder1, "$this_apply");
                itemClickListener = adapter1.itemClickListener;
                // A null callback means none is registered, and the tap is ignored.
                if (itemClickListener != null) {
                    // getAdapterPosition accounts for moves and removals since binding. It returns
                    // RecyclerView.NO_POSITION (-1) while the row is being removed, and that value
                    // is passed on unchanged.
                    itemClickListener.invoke(viewHolder1.getAdapterPosition(), true);
                }
                break;


            default:

                Function2<Integer, Boolean, Unit> itemDeleteListener;

                CatHisActivity.HistoryAdapter adapter2 = adapter;
                RecyclerView.ViewHolder viewHolder2 = viewHolder;

                Checks.checkNotNullParameter(adapter2, "this$0");
                Checks.checkNotNullParameter(viewHolder2, "$this_apply");
                itemDeleteListener = adapter2.itemDeleteListener;
                if (itemDeleteListener != null) {
                    // The second argument is false on this path and true on the click path, so a
                    // receiver used for both can tell them apart.
                    itemDeleteListener.invoke(viewHolder2.getAdapterPosition(), false);
                }
                break;


        }


    }
}
