/*
 * Shows the result screen after a QR code is created. onCreate reads the encoded text and the type
 * name from intent extras, sets a matching type icon, wires three option buttons and requests a
 * native ad. It then builds the QR bitmap on the IO dispatcher and shows it on the main thread.
 * The bitmap is kept in qrBitmap for saving, which goes through onSaveButtonClicked and, below
 * Android Q, a storage permission check first. Permission results are forwarded to EasyPermissions
 * so the annotated check can run again after a grant.
 */
package com.lanrodor.qrcat.catactivity

import app.ads.AdManager
import app.ads.ShareUtils
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads3.CatCreateResultClickListener
import app.ads3.CreateResultAdCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catbase.CatApp
import databinding.ResultBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import qrcode.QrCodeUtils

/**
 * 创建成功页
 */
class CatCreateResultActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    @JvmField
    var qrBitmap: Bitmap? = null

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val resultBinding: ResultBinding by lazy {
        ResultBinding.inflate(layoutInflater)
    }

    /**
     * Falls back to an empty string when the extra is missing, and that empty string is then what
     * gets encoded.
     */
    private val reportResult: String by lazy {
        intent.getStringExtra("reportResult") ?: ""
    }
    /**
     * A missing or unrecognised type name reaches the else branch below and shows the text icon.
     */
    private val createEnum: String by lazy {
        intent.getStringExtra("createEnum") ?: ""
    }

    /**
     * Lazy, so the lookup runs on first access; it finds the view only once setContentView has
     * run.
     */
    val nativeAdView: NativeAdView? by lazy {
        findViewById(R.id.catch_create_result_native)
    }

    /**
     * The annotation uses the same request code as requestPermissions below, so EasyPermissions
     * calls this method again once every permission for that code is granted. For that reason
     * onPermissionsGranted does nothing. From Q upward the save runs with no permission check.
     */
    @AfterPermissionGranted(23199123)
    private fun saveCatchQrImgCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (EasyPermissions.hasPermissions(this, *ShareUtils.writeStoragePermissions)) {
                // 拥有保存卡片图片权限
                saveCatchQrImg()
            } else {
                // 请求写入存储权限
                EasyPermissions.requestPermissions(
                    this,
                    "Saving the QR image needs the storage permission",
                    23199123,
                    *ShareUtils.writeStoragePermissions
                )
            }
        } else {
            saveCatchQrImg()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The @AfterPermissionGranted method saves once every permission is granted.
    }

    /**
     * Runs the media store insert on the IO dispatcher. The title adds the current milliseconds,
     * so saves at different times get different titles.
     */
    private fun saveCatchQrImg() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url =
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        qrBitmap,
                        "qr_s_${System.currentTimeMillis()}",
                        null
                    )
                // insertImage returns null when the insert fails, and then the failure toast shows.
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
                // Catches any exception, including the IOException thrown above for a null url,
                // and reports it on the main thread.
                withContext(Dispatchers.Main) {
                    Toast.makeText(CatApp.catchIns, "Save failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shows the same toast whatever the request code.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Toast.makeText(this, "Permission not granted, unable to use", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Requested only after the default back handling has run.
        AdManager.showInterAdIfAllowed(this, 43)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(resultBinding.root)
        // The callback holds this activity; onDestroy clears AdManager.nativeCallback.
        AdManager.loadNativeAd(38, CreateResultAdCallback(this))
        resultBinding.apply {

            typeIcon.setImageResource(
                when (createEnum) {
                    "Text" -> R.drawable.catch_create_item_text_icon
                    "Url" -> R.drawable.catch_create_item_url_icon
                    "Wifi" -> R.drawable.catch_create_item_wifi_icon
                    "Email" -> R.drawable.catch_create_item_email_icon
                    "Sms" -> R.drawable.catch_create_item_sms_icon
                    "Position" -> R.drawable.catch_create_item_pos_icon
                    "Contact" -> R.drawable.catch_create_item_contact_icon
                    "Phone" -> R.drawable.catch_create_item_phone_icon
                    "FaceBook" -> R.drawable.catch_create_item_fb_icon
                    "Ins" -> R.drawable.catch_create_item_ins_icon
                    "Twitter" -> R.drawable.catch_create_item_twitter_icon
                    "Youtube" -> R.drawable.catch_create_item_youtube_icon
                    "WhatsApp" -> R.drawable.catch_create_item_whatsapp_icon
                    else -> R.drawable.catch_create_item_text_icon
                }
            )
            // The index 0, 1 or 2 tells the shared listener class which button was pressed.
            optionOne.setOnClickListener(CatCreateResultClickListener(this@CatCreateResultActivity,0))
            optionTwo.setOnClickListener(CatCreateResultClickListener(this@CatCreateResultActivity,1))
            optionThree.setOnClickListener(CatCreateResultClickListener(this@CatCreateResultActivity,2))

        }
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                qrBitmap = QrCodeUtils.createQrBitmap(reportResult)

                withContext(Dispatchers.Main) {
                    // Skips the update if the bitmap came back null.
                    qrBitmap?.let {
                        resultBinding.qrImage.setImageBitmap(it)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(CatApp.catchIns, "QR code could not be made", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Calls the permission check rather than saving directly, so storage access is confirmed
         * first on older versions.
         */
        @JvmStatic
        fun onSaveButtonClicked(activity: CatCreateResultActivity) {
            activity.saveCatchQrImgCheck()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.nativeCallback = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions dispatch to the granted or denied callbacks and rerun
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
