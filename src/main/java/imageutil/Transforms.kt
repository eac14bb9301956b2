package imageutil

import android.graphics.Matrix
import android.graphics.RectF

object Transforms {
    // Centred on the origin, so turning and flipping keep the rect in place.
    private val NORMALIZED = RectF(-1.0f, -1.0f, 1.0f, 1.0f)

    @JvmStatic
    fun normalizeDegrees(degrees: Int): Int {
        return (degrees % 360 + 360) % 360
    }

    @JvmStatic
    fun isRotated(degrees: Int): Boolean {
        return degrees == 90 || degrees == 270
    }

    /** Maps source onto target, turned clockwise by the degrees and flipped when mirroring. */
    @JvmStatic
    fun rectToRect(source: RectF, target: RectF, rotationDegrees: Int, mirroring: Boolean): Matrix {
        val matrix = Matrix()
        matrix.setRectToRect(source, NORMALIZED, Matrix.ScaleToFit.FILL)
        matrix.postRotate(rotationDegrees.toFloat())
        if (mirroring) {
            matrix.postScale(-1.0f, 1.0f)
        }
        val toTarget = Matrix()
        toTarget.setRectToRect(NORMALIZED, target, Matrix.ScaleToFit.FILL)
        matrix.postConcat(toTarget)
        return matrix
    }
}
