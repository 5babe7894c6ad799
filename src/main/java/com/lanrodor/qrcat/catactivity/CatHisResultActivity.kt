/*
 * Shows a result string passed in the intent as text and as a generated QR image, with a native ad
 * and three buttons. The lazy binding inflates the layout and checks it once. onCreate fills the
 * text, builds the QR bitmap on an IO coroutine and stores it in qrBitmap, where the save path
 * later reads it. The buttons get CatHisResultClickListener instances with indices 0, 1 and 2.
 * Saving runs through onSaveClicked, then saveCatchQrImgCheck, which asks for storage permission
 * only below Android Q, then saveCatchQrImg, which writes to MediaStore.
 */
package com.lanrodor.qrcat.catactivity

import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.nativead.NativeAdView
import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catbase.CatApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import app.ads.AdManager
import app.ads.ShareUtils
import app.ads3.CatHisResultClickListener
import app.ads3.HisResultAdCallback

import databinding.CatHisResultBinding
import qrcode.QrCodeUtils

class CatHisResultActivity : AppCompatActivity(),
    EasyPermissions.PermissionCallbacks {

    private val binding: CatHisResultBinding by lazy {
        // Inflate the layout and make sure every required child view is present
        val view = layoutInflater.inflate(R.layout.catch_layout_his_result, null, false)
        // id always holds the view looked up last, so when a lookup returns null the run block
        // exits and the exception below names that view, for example catch_his_result_save if the
        // save layout is absent.
        var id = R.id.catch_his_result_back
        run {
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.catch_his_result_card
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.catch_his_result_container
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.catch_his_result_native
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.catch_his_result_qrcode
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.catch_his_result_save
            val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.catch_his_result_share
            val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.catch_his_result_text
            val reportText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.catch_his_result_title
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            // Only five of the nine checked views go into the binding; the card, container, native
            // and title views are required to exist but are not kept.
            return@lazy CatHisResultBinding(
                view as LinearLayout, firstImage, secondImage,
                firstLayout, secondLayout, reportText
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val reportResult by lazy {
        // A missing extra becomes an empty string, so the text view and QR generation never
        // receive null.
        intent.getStringExtra("reportResult") ?: ""
    }

    /**
     * Stays null until the IO coroutine finishes, and remains null if generation throws; the save
     * path passes it to insertImage as it is at that moment.
     */
    @JvmField
    var qrBitmap: Bitmap? = null

    /**
     * Found through the content view, so it resolves only after setContentView in onCreate has
     * run.
     */
    val nativeAdView:NativeAdView? by lazy { findViewById(R.id.catch_his_result_native) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AdManager.loadNativeAd(98, HisResultAdCallback(this))
        binding.reportText.text = reportResult

        // lifecycleScope cancels this work when the activity is destroyed; the view update and
        // toast switch back to Main because views may only be touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                qrBitmap = QrCodeUtils.createQrBitmap(reportResult)
                withContext(Dispatchers.Main) {
                    qrBitmap?.let { binding.qrImage.setImageBitmap(it) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(CatApp.catchIns, "QR code could not be made", Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.saveButton.setOnClickListener(CatHisResultClickListener(this,0))
        binding.shareButton.setOnClickListener(CatHisResultClickListener(this,1))
        binding.backButton.setOnClickListener(CatHisResultClickListener(this,2))
    }

    companion object {
        const val REQUEST_WRITE = 23199123;

        @JvmStatic
        fun onSaveClicked(activity: CatHisResultActivity) {
            activity.saveCatchQrImgCheck()
        }
    }


    @AfterPermissionGranted(REQUEST_WRITE)
    private fun saveCatchQrImgCheck() {
        // Runtime storage permission is requested only below Android Q; from Q on, the image is
        // inserted with no permission check.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            val writePermissions = ShareUtils.writeStoragePermissions;
            if (EasyPermissions.hasPermissions(this, *writePermissions)) {
                saveCatchQrImg()
            } else {
                EasyPermissions.requestPermissions(
                    this, "Saving the QR image needs the storage permission", REQUEST_WRITE, *writePermissions
                )
            }
        } else {
            saveCatchQrImg()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The @AfterPermissionGranted method saves once every permission is granted.
    }

    private fun saveCatchQrImg(){
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The millisecond timestamp gives each saved image a distinct title; the
                // description is left null.
                val url = MediaStore.Images.Media.insertImage(
                    contentResolver,
                    qrBitmap,
                    "qr_s_${System.currentTimeMillis()}",
                    null
                )
                // insertImage returns null when the insert fails, so the success toast shows only on
                // success and the failure toast otherwise.
                if (url != null) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            CatApp.catchIns,
                            "Saved successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else throw java.io.IOException("insertImage returned null")
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(CatApp.catchIns, "Save failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Any denial only shows a toast, and nothing is retried.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Toast.makeText(this, "Permission not granted, unable to use", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method for this activity.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        );
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback field when the activity ends, pairing with the ad load
        // started in onCreate.
        AdManager.nativeCallback = null
    }
}
