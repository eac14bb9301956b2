/*
 * Checks how MultiTaskProcessor(20) builds an ImagePacket from a 4000×3000 test image and one
 * shared request for a 90° turn. For JPEG, the packet reports the EXIF rotation and folds what is
 * left of the requested turn into size, crop and matrix. YUV images, and JPEG while the rotation
 * quirk is registered, pass the request through unchanged.
 */
package app.media

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import imagecapture.ImageProxy
import imagecapture.InputPacket
import imagecapture.ProcessingRequest
import imageinfo.CaptureResultImageInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import packet.ImagePacket
import quirks.QuirkRegistry
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ImagePacketTest {

    /**
     * Fixed 4000×3000 image over the caller's bytes; its one plane always hands out the same
     * buffer, so tests can move and inspect its position.
     */
    private class TestImage(private val format: Int, bytes: ByteArray, private val info: CaptureResultImageInfo?) : ImageProxy {
        val buffer: ByteBuffer = ByteBuffer.wrap(bytes)

        public override fun getFormat() = format

        public override fun getWidth() = 4000

        public override fun getHeight() = 3000

        public override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
            public override fun getBuffer() = buffer
        })

        public override fun getImageInfo() = info
    }

    /** A JPEG holding only an EXIF segment whose one tag is the orientation. */
    private fun jpeg(orientation: Int): ByteArray {
        val tiff = byteArrayOf(0x4D, 0x4D, 0, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, orientation.toByte(), 0, 0, 0, 0, 0, 0)
        val app1 = "Exif\u0000\u0000".toByteArray() + tiff
        val ff = 0xFF.toByte()
        return byteArrayOf(ff, 0xD8.toByte(), ff, 0xE1.toByte(), 0, (app1.size + 2).toByte()) + app1 + byteArrayOf(ff, 0xD9.toByte())
    }

    /**
     * Shared by all tests: a 90° turn, a crop in the unturned frame and an identity matrix, which
     * the pass-through cases compare against as the very same objects.
     */
    private val request = ProcessingRequest(90, Rect(0, 0, 2000, 1500), Matrix())

    private fun process(image: TestImage) = MultiTaskProcessor(20).apply(InputPacket(image, request)) as ImagePacket

    @Test
    fun jpegFoldsTheRemainingRotationIntoSizeCropAndMatrix() {
        val image = TestImage(ImageFormat.JPEG, jpeg(1), null)
        // Moving the position off 0 lets the test check at the end that processing leaves the
        // buffer rewound.
        image.buffer.position(7)
        val packet = process(image)
        assertEquals(Size(3000, 4000), packet.size)
        // A clockwise turn maps (x, y) to (3000 − y, x), so corner (0, 0) goes to (3000, 0) and
        // (2000, 1500) goes to (1500, 2000), giving Rect(1500, 0, 3000, 2000).
        assertEquals(Rect(1500, 0, 3000, 2000), packet.cropRect)
        assertEquals(0, packet.rotationDegrees)
        val point = floatArrayOf(0.0f, 0.0f)
        packet.sensorToBufferTransform.mapPoints(point)
        // The same mapping sends the origin to (3000, 0); the tolerance absorbs float error.
        assertArrayEquals(floatArrayOf(3000.0f, 0.0f), point, 0.01f)
        assertEquals(0, image.buffer.position())
        // No image info was given, so type 23 capture metadata fills the gap.
        assertEquals(23, (packet.captureResult as MultiTaskProcessor).type)
    }

    @Test
    fun jpegWhoseExifHoldsTheRequestedTurnKeepsItsSize() {
        // Orientation 6 is ExifInterface.ORIENTATION_ROTATE_90, which ExifData reads as 90°, equal
        // to the request, so no turn is left to fold in.
        val packet = process(TestImage(ImageFormat.JPEG, jpeg(6), null))
        assertEquals(Size(4000, 3000), packet.size)
        assertEquals(request.cropRect, packet.cropRect)
        assertEquals(90, packet.rotationDegrees)
    }

    @Test
    fun otherFormatsAndQuirkedJpegPassThrough() {
        val metadata = MultiTaskProcessor(23)
        val yuv = process(TestImage(ImageFormat.YUV_420_888, ByteArray(4), CaptureResultImageInfo(metadata)))
        assertSame(request.cropRect, yuv.cropRect)
        assertSame(request.sensorToBufferTransform, yuv.sensorToBufferTransform)
        assertEquals(90, yuv.rotationDegrees)
        assertEquals(Size(4000, 3000), yuv.size)
        assertNull(yuv.exif)
        assertSame(metadata, yuv.captureResult)

        // QuirkRegistry is a global map, so the finally block must empty it or later tests would
        // see the quirk.
        QuirkRegistry.quirks[ImageCaptureRotationOptionQuirk::class.java] = ImageCaptureRotationOptionQuirk()
        try {
            val jpeg = process(TestImage(ImageFormat.JPEG, jpeg(1), null))
            assertEquals(Size(4000, 3000), jpeg.size)
            assertSame(request.cropRect, jpeg.cropRect)
            assertEquals(90, jpeg.rotationDegrees)
            assertNotNull(jpeg.exif)
        } finally {
            QuirkRegistry.quirks.clear()
        }
    }

    @Test
    fun onlyTypeTwentyProcessesPackets() {
        val input = Any()
        assertSame(input, MultiTaskProcessor(3).apply(input))
        // Type 20 treats its input as an InputPacket, so a plain Any throws ClassCastException.
        assertThrows(ClassCastException::class.java) { MultiTaskProcessor(20).apply(input) }
    }
}
