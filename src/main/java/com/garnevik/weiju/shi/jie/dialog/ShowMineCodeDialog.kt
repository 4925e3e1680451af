/*
 * Shows the user's invite QR code and hands it to the caller's callbacks. init encodes userId into
 * a 300 by 300 QR matrix with ZXing, renders the matrix to a bitmap kept in a field, and displays
 * it. The left button passes that bitmap to getSave and keeps the dialog open. The right button
 * calls getShare and then dismisses.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.garnevik.weiju.shi.jie.R
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * 显示邀请码
 */
class ShowMineCodeDialog(context: Context, val userId: String, val getSave: ((Bitmap?) -> Unit),val getShare:(()->Unit)) : CkBaseDialog(context) {
    private var bitmap: Bitmap? = null
    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        try {
            val writer = MultiFormatWriter()
            val matrix = writer.encode(userId, BarcodeFormat.QR_CODE, 300, 300)
            val encoder = BarcodeEncoder()

            this.bitmap = encoder.createBitmap(matrix)
            findViewById<ImageView>(R.id.qrcode_image).setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<View>(R.id.leftBtn).setOnClickListener {
           getSave(bitmap)
        }
        findViewById<View>(R.id.rigthBtn).setOnClickListener {
           getShare()
           dismiss()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_for_me_invite_code

    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 1f
    }


}
