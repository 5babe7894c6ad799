/*
 * Inflates the create-edit layout with no parent and binds each required child by id through
 * requireView, which throws naming the first id not found. The caller receives the binding and
 * places its root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.lanrodor.qrcat.R

/** View binding of catch_layout_create_edit: back, create, the kind's icon and one stub per form. */
class CreateEditBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val saveButton: TextView,
    val iconView: ImageView,
    val stubText: ViewStub,
    val stubWifi: ViewStub,
    val stubEmail: ViewStub,
    val stubSms: ViewStub,
    val stubPos: ViewStub,
    val stubContact: ViewStub,
    val stubPhone: ViewStub
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CreateEditBinding {
            // With a null parent, the root's own layout attributes are not applied until the
            // caller attaches it.
            val view = inflater.inflate(R.layout.catch_layout_create_edit, null, false)
            // Arguments follow constructor order, and the cast fails if the layout's root is not a
            // LinearLayout.
            return CreateEditBinding(
                view as LinearLayout,
                requireView(view, R.id.catch_create_edit_back),
                requireView(view, R.id.catch_create_edit_create),
                requireView(view, R.id.catch_create_edit_title),
                requireView(view, R.id.stub_text),
                requireView(view, R.id.stub_wifi),
                requireView(view, R.id.stub_email),
                requireView(view, R.id.stub_sms),
                requireView(view, R.id.stub_pos),
                requireView(view, R.id.stub_contact),
                requireView(view, R.id.stub_phone)
            )
        }
    }
}

/** Looks a required child up as the activities' bindings do, naming the first missing one. */
internal fun <T : View> requireView(root: View, id: Int): T =
    ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
