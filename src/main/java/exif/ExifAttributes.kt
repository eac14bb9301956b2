package exif

import android.media.ExifInterface
import java.io.IOException
import java.io.InputStream

/** The EXIF attributes of a JPEG stream, as the host reads them. */
class ExifAttributes @Throws(IOException::class) constructor(stream: InputStream) {
    private val exifInterface = ExifInterface(stream)

    val orientation: Int
        get() = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
}
