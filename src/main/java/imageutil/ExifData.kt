package imageutil

import android.media.ExifInterface
import exif.ExifAttributes
import java.text.SimpleDateFormat
import java.util.Locale

class ExifData(private val attributes: ExifAttributes) {

    companion object {
        /** The EXIF date-time format. */
        @JvmField
        val FORMATTER = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
    }

    /** The clockwise turn, in degrees, that the EXIF orientation asks for; mirroring is ignored. */
    fun getRotation(): Int {
        when (attributes.orientation) {
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> return 180
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> return 90
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> return 270
            else -> return 0
        }
    }
}
