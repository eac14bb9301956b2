package imagecapture

import imageinfo.CaptureResultImageInfo
import java.nio.ByteBuffer

/** A captured image, handed in by the camera that took it. */
interface ImageProxy {
    fun getFormat(): Int

    fun getWidth(): Int

    fun getHeight(): Int

    fun getPlanes(): Array<PlaneProxy>

    fun getImageInfo(): CaptureResultImageInfo?

    interface PlaneProxy {
        fun getBuffer(): ByteBuffer
    }
}
