/*
 * Shows a create-or-edit form for one kind of QR content, chosen by the "createEnum" intent extra.
 * onCreate first requests a native ad, then picks a title icon and a ViewStub for that kind and
 * inflates the stub. It then sets an input hint, or wires Wi-Fi security-type listeners, on the
 * inflated view. The back and save buttons get listeners that hold this activity, and onDestroy
 * clears AdManager.nativeCallback.
 */
package com.lanrodor.qrcat.catactivity

import databinding.CreateEditBinding
import app.ads.AdManager
import app.ads3.CreateEditAdCallback
import app.ads3.CreateEditClickListener
import app.ads3.SecurityTypeClickListener
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanrodor.qrcat.R

class CatCreateEditActivity : AppCompatActivity() {
    /**
     * Assigned only by the branches of the first when in onCreate, and it must be set before it is
     * inflated.
     */
    lateinit var viewStub: ViewStub
    /**
     * Default title icon, replaced by every branch that matches a known createEnum value.
     */
    var iconResId: Int = R.drawable.catch_create_title
    /**
     * Stays null when inflation throws, so the hint and listener setup below is skipped through
     * ?.let.
     */
    var inflatedView: View? = null

    val binding: CreateEditBinding by lazy { CreateEditBinding.inflate(layoutInflater) };
    /**
     * A missing extra becomes the empty string, which matches none of the when branches.
     */
    val createEnum: String by lazy { intent.getStringExtra("createEnum") ?: "" };

    /**
     * Looked up by id in the content view on first access, so it can only be read after
     * setContentView has run.
     */
    val centerAdView: NativeAdView by lazy { findViewById<NativeAdView>(R.id.catch_create_edit_native) }
    @JvmField
    var wifiEncryption: String = "WPA/WPA2"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding here is what runs the lazy inflate.
        setContentView(binding.root)


        // The callback is given this activity.
        val nativeAdCallback = CreateEditAdCallback(this@CatCreateEditActivity)
        AdManager.loadNativeAd(37, nativeAdCallback)


        // Text, Url, FaceBook, Ins, Twitter, Youtube and WhatsApp all share stubText and differ
        // only in their icon. Each other kind gets its own stub.
        when (createEnum) {
            "Text" -> {
                iconResId = R.drawable.catch_create_text_title
                viewStub = binding.stubText
            }
            "Url" -> {
                iconResId = R.drawable.catch_create_url_title
                viewStub = binding.stubText
            }
            "Wifi" -> {
                iconResId = R.drawable.catch_create_wifi_title
                viewStub = binding.stubWifi
            }
            "Email" -> {
                iconResId = R.drawable.catch_create_email_title
                viewStub = binding.stubEmail
            }
            "Sms" -> {
                iconResId = R.drawable.catch_create_sms_title
                viewStub = binding.stubSms
            }
            "Position" -> {
                iconResId = R.drawable.catch_create_pos_title
                viewStub = binding.stubPos
            }
            "Contact" -> {
                iconResId = R.drawable.catch_create_contact_title
                viewStub = binding.stubContact
            }
            "Phone" -> {
                iconResId = R.drawable.catch_create_phone_title
                viewStub = binding.stubPhone
            }
            "FaceBook" -> {
                iconResId = R.drawable.catch_create_fb_title
                viewStub = binding.stubText
            }
            "Ins" -> {
                iconResId = R.drawable.catch_create_ins_title
                viewStub = binding.stubText
            }
            "Twitter" -> {
                iconResId = R.drawable.catch_create_twitter_title
                viewStub = binding.stubText
            }
            "Youtube" -> {
                iconResId = R.drawable.catch_create_youtube_title
                viewStub = binding.stubText
            }
            "WhatsApp" -> {
                iconResId = R.drawable.catch_create_whatsapp_title
                viewStub = binding.stubText
            }

        }
        // If inflating the stub fails, just make it visible
        try {
            // ViewStub.inflate replaces the stub in its parent and returns the new view. A failed
            // inflate leaves inflatedView null.
            inflatedView = viewStub.inflate()
        } catch (ie: Exception) {
            viewStub.visibility = View.VISIBLE
        }
        binding.iconView.setImageResource(iconResId)

        // Runs after inflation because it looks up views inside inflatedView. Email, Sms,
        // Position, Contact and Phone need no extra setup here.
        when (createEnum) {
            "Text" -> {
                // The same input id is used for every stubText kind, so only the hint string
                // changes between these branches.
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "Please input the content"
                }
            }

            "Url" -> {
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "https://"
                }
            }

            "FaceBook" -> {
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "https://www.facebook.com/"
                }
            }

            "Ins" -> {
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "https://www.Instagram.com/"
                }
            }

            "Twitter" -> {
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "https://www.twitter.com/"
                }
            }

            "Youtube" -> {
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "https://www.youtube.com/"
                }
            }

            "WhatsApp" -> {
                inflatedView?.let {
                    (it.findViewById<View>(R.id.catch_create_edit_input) as EditText).hint = "https://www.whatsapp.com/"
                }
            }

            "Wifi" -> {
                inflatedView?.let {
                    val wpaTv: TextView = it.findViewById<View>(R.id.catch_create_edit_wifi_type1) as TextView
                    val noneTv: TextView = it.findViewById<View>(R.id.catch_create_edit_wifi_type2) as TextView
                    val wepTv: TextView = it.findViewById<View>(R.id.catch_create_edit_wifi_type3) as TextView

                    // Every listener gets all three option views and this activity, with index 0,
                    // 1 or 2 in the order WPA, none, WEP.
                    wpaTv.setOnClickListener(SecurityTypeClickListener(wpaTv, noneTv, wepTv, this, 0))
                    noneTv.setOnClickListener(SecurityTypeClickListener(wpaTv, noneTv, wepTv, this, 1))
                    wepTv.setOnClickListener(SecurityTypeClickListener(wpaTv, noneTv, wepTv, this, 2))
                }
            }

        }

        // Index 0 is passed for the back button and 1 for the save button.
        binding.backButton.setOnClickListener(CreateEditClickListener(this, 0))
        binding.saveButton.setOnClickListener(CreateEditClickListener(this, 1))


    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared static callback reference once this screen is destroyed.
        AdManager.nativeCallback = null
    }


}
