package imageutil

import android.media.ExifInterface
import exif.ExifAttributes

class ExifData(private val attributes: ExifAttributes) {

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
