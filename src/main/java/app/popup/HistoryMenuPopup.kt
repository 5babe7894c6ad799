/*
 * Shows a full-screen, unclipped popup from a delete-history layout, and hands its cancel, confirm
 * and close views listeners built from this popup and a distinct tag.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catactivity.CatHisActivity

class HistoryMenuPopup(context: CatHisActivity) : PopupWindow(context) {
    /**
     * Optional callback that stays null until a caller assigns it; this class never invokes it.
     */
    var cancelAction: (() -> Unit)? = null
    var confirmAction: (() -> Unit)? = null

    init {
        // Disabling clipping and using MATCH_PARENT for both sides let the popup cover the whole
        // screen.
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)

        // The layout is inflated with no parent, so the popup's width and height settings control
        // its size.
        val popupView = LayoutInflater.from(context).inflate(R.layout.catch_layout_delete_his, null)
        contentView = popupView

        val cancelView = popupView.findViewById<TextView>(R.id.hint_delete_cancel)
        val confirmView = popupView.findViewById<TextView>(R.id.hint_delete_confirm)
        val closeView = popupView.findViewById<ImageView>(R.id.hint_delete_close)

        // The tags 0, 1 and 2 tell apart the cancel, confirm and close views that share one
        // listener type.
        cancelView.setOnClickListener(MenuClickListener(this, 0))
        confirmView.setOnClickListener(MenuClickListener(this, 1))
        closeView.setOnClickListener(MenuClickListener(this, 2))
    }

    companion object {
        const val defaultFlag = 0
    }
}
