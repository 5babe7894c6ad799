package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of catch_layout_his_result. */
class CatHisResultBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val qrImage: ImageView,
    val saveButton: LinearLayout,
    val shareButton: LinearLayout,
    val reportText: TextView
)
