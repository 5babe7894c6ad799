/*
 * Shows the pop-up centred, with no offset, in the window holding anchor; posting lets the anchor
 * attach first, since showAtLocation needs its window token.
 */
package runnables

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/** Shows [popup] over [anchor]'s window; source tells apart the posts, as in SplashStartRunnable. */
class PopupShowRunnable(val popup: PopupWindow, val anchor: View, val source: Int) : Runnable {
    override fun run() {
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
