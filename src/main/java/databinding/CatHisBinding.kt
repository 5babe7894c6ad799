package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of catch_layout_his. */
class CatHisBinding(val root: LinearLayout, val backButton: ImageView, val recyclerView: RecyclerView)
