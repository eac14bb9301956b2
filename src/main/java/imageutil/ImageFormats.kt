/*
 * Tells whether an image format code is the platform's JPEG format.
 */
package imageutil

import android.graphics.ImageFormat

object ImageFormats {
    @JvmStatic
    fun isJpeg(format: Int): Boolean {
        return format == ImageFormat.JPEG
    }
}
