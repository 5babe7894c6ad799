/*
 * Collects the create/edit form into one report string chosen by the activity's createEnum, adds
 * it to AppConfig.historyList and opens CatCreateResultActivity with the report and the type as
 * extras. Each type's fields are joined raw with no separator, so the result screen receives one
 * flat string. A null inflatedView, an unrecognized type or blank input all give a null or blank
 * report, which shows a toast and keeps the screen open.
 */
package app.ads3

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.ads.AdManager
import config.AppConfig
import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catactivity.CatCreateEditActivity
import com.lanrodor.qrcat.catactivity.CatCreateResultActivity

/**
 * An actionId of 1 (save) builds a report from the form; any other value (0, back) only closes the screen.
 */
class CreateEditClickListener(
    private val activity: CatCreateEditActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            1 -> {
                val createEnum = activity.createEnum
                // Each branch reads the inputs of the layout for that type. inflatedView?.let
                // makes the report null when no form view is set, and the blank check below treats
                // that like empty input.
                val report =
                    if (createEnum == "Text" || createEnum == "Url" || createEnum == "FaceBook" || createEnum == "Ins" || createEnum == "Twitter" || createEnum == "Youtube" || createEnum == "WhatsApp") {
                        activity.inflatedView?.let { view ->
                            (view.findViewById<View>(R.id.catch_create_edit_input) as EditText).text.toString()
                        }
                    } else if (createEnum == "Wifi") {
                        // The fields are joined in a fixed order, for example wifiEncryption "E",
                        // name "Home" and password "pw" give "EHomepw".
                        activity.inflatedView?.let { view ->
                            val editText =
                                view.findViewById<View>(R.id.catch_create_edit_wifi_input_name) as EditText
                            val editText2 =
                                view.findViewById<View>(R.id.catch_create_edit_wifi_input_password) as EditText
                            (activity.wifiEncryption + editText.text) + editText2.text
                        }
                    } else if (createEnum == "Email") {
                        activity.inflatedView?.let { view ->
                            val editText3 =
                                view.findViewById<View>(R.id.catch_create_edit_email_input_email) as EditText
                            val editText4 =
                                view.findViewById<View>(R.id.catch_create_edit_email_input_theme) as EditText
                            val editText5 =
                                view.findViewById<View>(R.id.catch_create_edit_email_input_info) as EditText
                            "" + editText3.text + editText4.text + editText5.text
                        }
                    } else if (createEnum == "Sms") {
                        activity.inflatedView?.let { view ->
                            val editText6 =
                                view.findViewById<View>(R.id.catch_create_edit_sms_input_phone) as EditText
                            val editText7 =
                                view.findViewById<View>(R.id.catch_create_edit_sms_input_msg) as EditText
                            "" + editText6.text + editText7.text
                        }
                    } else if (createEnum == "Position") {
                        activity.inflatedView?.let { view ->
                            val editText8 =
                                view.findViewById<View>(R.id.catch_create_edit_pos_input_lat) as EditText
                            val editText9 =
                                view.findViewById<View>(R.id.catch_create_edit_pos_input_long) as EditText
                            "" + editText8.text + editText9.text
                        }
                    } else if (createEnum == "Contact") {
                        // Four fields are joined in the order first, second, phone, email. Any of
                        // them may be empty as long as the joined string is not blank.
                        activity.inflatedView?.let { view ->
                            val editText10 =
                                view.findViewById<View>(R.id.catch_create_edit_contact_input_first) as EditText
                            val editText11 =
                                view.findViewById<View>(R.id.catch_create_edit_contact_input_second) as EditText
                            val editText12 =
                                view.findViewById<View>(R.id.catch_create_edit_contact_input_phone) as EditText
                            val editText13 =
                                view.findViewById<View>(R.id.catch_create_edit_contact_input_email) as EditText
                            "" + editText10.text + editText11.text + editText12.text + editText13.text
                        }
                    } else if (createEnum == "Phone") {
                        // Phone reads a single field, like the Text-style types, so its report is
                        // that field's text as it stands.
                        activity.inflatedView?.let { view ->
                            (view.findViewById<View>(R.id.catch_create_edit_phone) as EditText).text.toString()
                        }
                    } else {
                        ""
                    }

                // Null, empty and whitespace-only reports are rejected here, so a Text input of "
                // " shows the toast.
                if (!report.isNullOrBlank()) {
                    AppConfig.historyList.add(report)
                    val createEnum2 =
                        activity.createEnum
                    val intent: Intent = Intent(
                        activity,
                        CatCreateResultActivity::class.java
                    )
                    intent.putExtra("reportResult", report)
                    intent.putExtra("createEnum", createEnum2)
                    activity.startActivity(intent)
                    // The result screen is started first and finish() comes last, so the activity
                    // is still running when it is passed to showInterAd.
                    AdManager.showInterAd(
                        this.activity,
                        44,
                        false
                    )
                    activity.finish()
                } else {
                    Toast.makeText(
                        activity,
                        "Please enter the content",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}
