package bindings

import android.widget.ImageView
import android.widget.LinearLayout

/** View binding of catch_layout_create: the back button and the 13 kind rows. */
class ActivityCatCreateBinding(
    val root: LinearLayout,
    val imageView: ImageView,
    val layout: LinearLayout,
    val layout1: LinearLayout,
    val layout2: LinearLayout,
    val layout3: LinearLayout,
    val layout4: LinearLayout,
    val layout5: LinearLayout,
    val layout6: LinearLayout,
    val layout7: LinearLayout,
    val layout8: LinearLayout,
    val layout9: LinearLayout,
    val layout10: LinearLayout,
    val layout11: LinearLayout,
    val layout12: LinearLayout
)
