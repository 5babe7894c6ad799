/*
 * Share helpers and small data utilities that run on the CatApp.catchIns context. The share
 * methods wrap an ACTION_SEND intent in a system chooser and start it as a new task. readHisSource
 * restores what CatchHistorySaver.save wrote under the same key. decryptAes runs
 * AES/CBC/PKCS5Padding and turns every failure into a RuntimeException.
 */
package app.ads

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.lanrodor.qrcat.R
import com.lanrodor.qrcat.catbase.CatApp
import com.alibaba.fastjson.JSON
import app.prefs.AdPrefs
import config.AppConfig

import java.security.Key
import java.util.Calendar

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ShareUtils {


    @JvmField
    val storagePermissions: Array<String> = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    val writeStoragePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun shareBitmap(bitmap: Bitmap) {
        // insertImage saves the bitmap to the shared image store and returns its content URI as a
        // string, which is passed as the stream extra.
        val uri: Uri = Uri.parse(
            MediaStore.Images.Media.insertImage(
                CatApp.catchIns.contentResolver, bitmap, "share:" + Calendar.getInstance().time, null)
        )
        val intent = Intent()
        intent.type = ("image/*")
        intent.action = (Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TITLE, CatApp.catchIns.getString(R.string.app_name))
        intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var intent1 = Intent.createChooser(intent, null)
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        CatApp.catchIns.startActivity(intent1)
    }


    @JvmStatic
    fun shareText(shareStr:String) {
        val intent = Intent()
        intent.type = ("text/plain")
        intent.action = (Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, shareStr)
        intent.putExtra(Intent.EXTRA_TITLE, CatApp.catchIns.getString(R.string.app_name))
        intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var intent1 = Intent.createChooser(intent, null)
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        CatApp.catchIns.startActivity(intent1)
    }



    /** Reads the history saved under "CatchHistory" back into the one history list. */
    fun readHisSource() {
        val saved = AdPrefs.prefs.decodeString("CatchHistory") ?: return
        val records = JSON.parseArray(saved, String::class.java)
        // Clearing first makes the saved records replace the list rather than append to it.
        AppConfig.historyList.clear()
        AppConfig.historyList.addAll(records)
    }

    // The key also serves as the IV.
    @Throws(java.lang.RuntimeException::class)
    fun decryptAes(data: ByteArray, key: ByteArray): ByteArray {
        // Only 16-byte keys are accepted, which also matches the 16-byte AES block size that the
        // IV needs.
        if (key.size != 16) {
            throw RuntimeException("catch AES key must be 16 bytes")
        }
        try {
            val secretKey: Key = SecretKeySpec(key, "AES")
            val aesKey: Key = SecretKeySpec(secretKey.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(key))
            return cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("catch decrypt fail!", e)
        }
    }


}
