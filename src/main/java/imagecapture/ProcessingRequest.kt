/*
 * Requested rotation in degrees, crop rectangle and sensor-to-buffer matrix for processing one
 * captured image.
 */
package imagecapture

import android.graphics.Matrix
import android.graphics.Rect

class ProcessingRequest(
    @JvmField val rotationDegrees: Int,
    @JvmField val cropRect: Rect,
    @JvmField val sensorToBufferTransform: Matrix
)
