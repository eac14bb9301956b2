/*
 * Holds the result of processing one image: the image, its EXIF data when parsed, format, size,
 * crop rectangle, rotation, sensor-to-buffer matrix and capture metadata.
 */
package packet

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import cameraimpl.CaptureMetadata
import imagecapture.ImageProxy
import imageutil.ExifData

class ImagePacket(
    @JvmField val image: ImageProxy,
    @JvmField val exif: ExifData?,
    @JvmField val format: Int,
    @JvmField val size: Size,
    @JvmField val cropRect: Rect,
    @JvmField val rotationDegrees: Int,
    @JvmField val sensorToBufferTransform: Matrix,
    @JvmField val captureResult: CaptureMetadata
)
