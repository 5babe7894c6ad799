/*
 * Handles a click on the scan result screen by reading the text shown in textResult and acting on
 * it according to action. An action of 0 copies the text to the system clipboard and shows a short
 * toast, while any other value hands the text to ShareUtils.shareText. In both branches blank text
 * does nothing.
 */
package app.ads3

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import app.ads.ShareUtils
import databinding.CatScanResultBinding
import app.text.StringUtils
import com.lanrodor.qrcat.catactivity.CatScanResultActivity
import com.lanrodor.qrcat.catbase.CatApp

class CopyClickListener(
    val owner: CatScanResultBinding,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Copies the shown text to the clipboard
            0 -> {
                CatScanResultActivity.DEFAULT_RESULT_CODE.let {
                    val s = owner.textResult.text.toString()
                    if (!StringUtils.isBlank(s)) {
                        // If the service lookup, the cast to ClipboardManager or the clip write
                        // throws, the exception is caught and no toast is shown.
                        try {
                            val systemService =
                                CatApp.catchIns.getSystemService("clipboard")
                            (systemService as ClipboardManager)

                            // The clip carries "catch" as its label and the shown text as its
                            // content.
                            systemService.setPrimaryClip(
                                ClipData.newPlainText(
                                    "catch",
                                    s
                                )
                            )
                            Toast.makeText(
                                CatApp.catchIns,
                                "Copy successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {

                        }
                    }
                }
            }

            else -> {
                // Reached for every action value other than 0.
                owner.run {
                    val s = textResult.text.toString()
                    s.let {
                        if (!StringUtils.isBlank(s)) {
                            ShareUtils.shareText(s)
                        }
                    }
                }
            }
        }
    }

}
