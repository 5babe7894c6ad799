package com.lanrodor.qrcat.catactivity

import databinding.CatScanResultBinding
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import com.lanrodor.qrcat.R

/**
 * CatScanResultActivity
 *
 * Screen for displaying the result of a QR/barcode scan.
 * The scanned content is shown in an EditText, and users can
 * go back, copy, or share the result.
 */
class CatScanResultActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    /*
     * Lazy initialization of ViewBinding.
     * Binding is created only when accessed for the first time.
     */
    private val binding: CatScanResultBinding by lazy {
        // The layout is inflated without a parent, and this block runs the first time binding is
        // read, which happens in onCreate.
        val view = layoutInflater.inflate(R.layout.catch_layout_scan_result, null, false)
        // Every required child is checked in turn; the first missing one is reported
        var id = R.id.catch_scan_result_back
        // id always holds the child being checked, so a failure at any depth names that child in
        // the exception below.
        val btnBack = ViewBindings.findChildViewById<ImageView>(view, id)
        if (btnBack != null) {
            id = R.id.catch_scan_result_card
            // The card and the last image are only checked for presence; the binding keeps no
            // reference to them.
            if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                id = R.id.catch_scan_result_copy
                val layoutCopy = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (layoutCopy != null) {
                    id = R.id.catch_scan_result_input
                    val textResult = ViewBindings.findChildViewById<EditText>(view, id)
                    if (textResult != null) {
                        id = R.id.catch_scan_result_share
                        val layoutShare = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (layoutShare != null) {
                            id = R.id.catch_scan_result_title
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                // This is reached only when all six children exist; a root that is
                                // not a LinearLayout throws ClassCastException instead.
                                return@lazy CatScanResultBinding(
                                    view as LinearLayout,
                                    btnBack,
                                    layoutCopy,
                                    textResult,
                                    layoutShare
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the failing id for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /*
     * Extract the "reportResult" value passed from the previous screen.
     * If it is missing, an empty string is used instead.
     */
    private val reportResult: String by lazy {
        // With the empty default, the result box starts empty and copy or share send empty text.
        intent.getStringExtra("reportResult") ?: ""
    }

    /**
     * Called when the Back button is pressed.
     */
    override fun onBackPressed() {
        // The interstitial is requested after super, so the back navigation has already been
        // handled.
        super.onBackPressed()
        // if allowed, show interstitial ad
        AdManager.showInterAdIfAllowed(this, 261)
    }

    /**
     * Called when the activity is created.
     * Initializes UI and sets listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the root view of this activity
        setContentView(binding.root)

        // Display the scanned result inside the EditText
        binding.textResult.setText(reportResult)

        // Handle Back button click
        binding.btnBack.setOnClickListener { finish() }   // finish current screen

        // Copy the scanned result to the clipboard
        binding.layoutCopy.setOnClickListener {
            // get clipboard
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // prepare clip
            val clip: android.content.ClipData = ClipData.newPlainText("label", binding.textResult.text)

            // set clip
            clipboard.setPrimaryClip(clip)

            // show clipboard message
            Toast.makeText(this, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
        }

        // Share the scanned result using system share sheet
        binding.layoutShare.setOnClickListener {

            // set selected text
            val selectedText = binding.textResult.text.toString()

            // The text is read when the button is clicked, so edits made in the EditText are what
            // gets shared or copied.
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, selectedText)
                type = "text/plain"
            }

            // Launches the system’s standard share UI
            startActivity(Intent.createChooser(shareIntent, "Share"))
        }
    }
}
