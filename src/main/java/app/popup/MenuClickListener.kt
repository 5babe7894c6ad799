/*
 * Dismisses the history pop-up first, then runs its cancel or confirm action; a null action is
 * skipped.
 */
package app.popup

import android.view.View

/** Index 0 cancels, 1 confirms, anything else only closes the pop-up. */
class MenuClickListener(val popup: HistoryMenuPopup, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        when (index) {
            0 -> popup.cancelAction?.invoke()
            1 -> popup.confirmAction?.invoke()
        }
    }
}
