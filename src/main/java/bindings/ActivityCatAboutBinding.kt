package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of catch_layout_about: the back button and the version text. */
class ActivityCatAboutBinding(val root: LinearLayout, val imageView: ImageView, val textView: TextView)
