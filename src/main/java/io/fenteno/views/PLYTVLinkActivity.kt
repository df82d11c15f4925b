/*
 * Shows a link on a TV screen as a title, the URL text and a QR code image drawn from the same
 * URL. newIntent puts the URL and title into the intent, and onCreate reads them back.
 */
package io.fenteno.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.fenteno.R

/**
 * On a TV, where no browser opens, a link is shown as its text and a QR code to scan with a phone.
 */
class PLYTVLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ply_activity_tv_link)

        // A missing URL extra becomes empty text rather than null.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        findViewById<TextView>(R.id.title)?.text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.url)?.text = url
        findViewById<ImageView>(R.id.qrCode)?.setImageBitmap(qrCode(url, QR_SIZE))
    }

    private fun qrCode(text: String, size: Int): Bitmap {
        // The writer may return a matrix larger than asked for, so the bitmap takes the matrix's
        // own size.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Each set module becomes a black pixel and each clear one white. At 512 by 512
                // that is about 262 thousand calls.
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val QR_SIZE = 512

        fun newIntent(context: Context, url: String, title: String): Intent {
            return Intent(context, PLYTVLinkActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
        }
    }
}
