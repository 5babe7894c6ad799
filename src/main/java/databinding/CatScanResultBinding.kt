package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

/** View binding of catch_layout_scan_result. */
class CatScanResultBinding(
    val root: LinearLayout,
    val btnBack: ImageView,
    val layoutCopy: LinearLayout,
    val textResult: EditText,
    val layoutShare: LinearLayout
)
