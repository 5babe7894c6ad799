/*
 * Inflates the create-result layout with no parent and binds its five required children with
 * requireView from CreateEditBinding.kt, which throws naming the first missing id.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanrodor.qrcat.R

/** View binding of catch_layout_create_result: the kind's icon, the QR image, save, share, back. */
class ResultBinding(
    val root: LinearLayout,
    val typeIcon: ImageView,
    val qrImage: ImageView,
    val optionOne: LinearLayout,
    val optionTwo: LinearLayout,
    val optionThree: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResultBinding {
            val view = inflater.inflate(R.layout.catch_layout_create_result, null, false)
            // The title view is typeIcon, save and share are optionOne and optionTwo, and the back
            // ImageView is optionThree.
            return ResultBinding(
                view as LinearLayout,
                requireView(view, R.id.catch_create_result_title),
                requireView(view, R.id.catch_create_result_qrcode),
                requireView(view, R.id.catch_create_result_save),
                requireView(view, R.id.catch_create_result_share),
                requireView(view, R.id.catch_create_result_back)
            )
        }
    }
}
