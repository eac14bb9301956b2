/*
 * Gathers many unrelated interfaces in one class, and the integer type passed at construction
 * picks the behaviour. Type 20 turns a captured image and its request into an image packet. For
 * JPEG data it reads EXIF and folds the EXIF rotation into the size, crop and transform. Every
 * other type passes packets through unchanged. Types 0 to 9 are shared as companion constants and
 * choose the value getMetadataValue returns, type 10 changes toString, and type 23 serves as
 * capture metadata that reports unknown states. The remaining members return fixed defaults or
 * wrap codec creation, playlist parsing, stack trimming and install-result logging.
 */
package app.media

import alloc.Allocations
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CaptureResult
import android.media.MediaCodec
import android.os.Build
import android.os.Trace
import android.util.Log
import android.util.Size
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import buffers.BasicBuffer
import buffers.BufferFactory
import buffers.BufferHandle
import camera.CaptureException
import camerasession.SessionValidator
import cameraimpl.CaptureMetadata
import cameraimpl.CaptureSessionConfig
import cameraimpl.ExposureState
import cameraimpl.FlashState
import cameraimpl.FocusState
import cameraimpl.TagSet
import checks.Checks
import clock.TimestampSource
import codec.CodecConfiguration
import codecadapter.SynchronousCodecAdapter
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzqg
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzrq
import crash.StackTraceTrimmer
import exif.ExifAttributes
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParser
import hls.SessionFactory
import imagecapture.InputPacket
import imageinfo.CaptureResultImageInfo
import imageutil.ExifData
import imageutil.ImageFormats
import imageutil.Transforms
import loading.ResponseParser
import mediacodec.CodecAdapter
import mediacodec.CodecConfigurer
import packet.ImagePacket
import platform.PlatformInfo
import processing.ProcessingStep
import profiling.DiagnosticLogger
import quirks.QuirkRegistry
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * The class holds no state besides type, so methods that ignore type behave identically on every
 * instance and any instance can serve those interfaces.
 */
class MultiTaskProcessor(@JvmField val type: Int) : MetadataSource, ProcessingStep, SessionFactory, StackTraceTrimmer, CaptureMetadata, CodecConfigurer, BufferFactory, TimestampSource, SessionValidator, DiagnosticLogger {

    companion object {
        /**
         * These shared instances cover types 0 to 9. Types 0 to 8 each get their own case in
         * getMetadataValue, while type 9 falls to that method's default branch.
         */
        @JvmField
        val MEASUREMENT_FLAG_0 = MultiTaskProcessor(0)

        @JvmField
        val MEASUREMENT_FLAG_1 = MultiTaskProcessor(1)

        @JvmField
        val MEASUREMENT_FLAG_2 = MultiTaskProcessor(2)

        @JvmField
        val MEASUREMENT_FLAG_3 = MultiTaskProcessor(3)

        @JvmField
        val MEASUREMENT_FLAG_4 = MultiTaskProcessor(4)

        @JvmField
        val MEASUREMENT_FLAG_5 = MultiTaskProcessor(5)

        @JvmField
        val MEASUREMENT_FLAG_6 = MultiTaskProcessor(6)

        @JvmField
        val MEASUREMENT_FLAG_7 = MultiTaskProcessor(7)

        @JvmField
        val MEASUREMENT_FLAG_8 = MultiTaskProcessor(8)

        @JvmField
        val MEASUREMENT_FLAG_9 = MultiTaskProcessor(9)

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // Creates the codec by the exact name in the configuration's codec info and lets
            // IOException reach the caller. The trace section covers only creation; configuring
            // and starting are traced separately in createCodecAdapter.
            val name = configuration.codecInfo.name
            Trace.beginSection("createCodec:" + name)
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }
    }

    /**
     * Starts a parser from the empty multivariant playlist and no media playlist, which matches
     * createSession called with those arguments.
     */
    public override fun createSessionConfig(): ResponseParser {
        return PlaylistParser(MultivariantPlaylist.EMPTY, null)
    }

    public override fun getDefaultOptions(): TagSet {
        return TagSet.EMPTY
    }

    @Throws(CaptureException::class)
    public override fun apply(input: Any?): Any? {
        // Only type 20 processes packets. Every other type returns its input untouched, so it acts
        // as a no-op step in a chain.
        if (type != 20) {
            return input
        }
        // Input that is not an InputPacket fails this cast with ClassCastException.
        val packet = input as InputPacket
        val image = packet.image
        val request = packet.request
        var exif: ExifData? = null
        if (ImageFormats.isJpeg(image.getFormat())) {
            try {
                val byteBuffer: ByteBuffer = image.getPlanes()[0].getBuffer()
                val buffer: Buffer = byteBuffer
                // Rewinds so the copy starts at position 0, whatever an earlier reader left. The
                // array is sized by capacity, so the whole buffer capacity is read.
                buffer.rewind()
                val bytes = ByteArray(byteBuffer.capacity())
                byteBuffer.get(bytes)
                val byteArrayInputStream = ByteArrayInputStream(bytes)
                exif = ExifData(ExifAttributes(byteArrayInputStream))
                // Rewinds again after copying so later readers of the plane see the JPEG from its
                // start.
                val buffer2: Buffer = image.getPlanes()[0].getBuffer()
                buffer2.rewind()
            } catch (e: IOException) {
                // An I/O failure while parsing EXIF surfaces as the CaptureException that apply
                // declares.
                throw CaptureException("Failed to extract EXIF data.", e)
            }
        }
        // When the rotation quirk is registered, JPEG images skip the EXIF adjustment below and
        // take the pass-through path at the end.
        if (QuirkRegistry.quirks.get(ImageCaptureRotationOptionQuirk::class.java) == null && ImageFormats.isJpeg(image.getFormat())) {
            Checks.checkNotNull(exif, "JPEG image must have exif.")
            val size = Size(image.getWidth(), image.getHeight())
            // The remaining rotation is what the request asks for beyond what EXIF already
            // records. For example, request 90 with EXIF 0 gives 90, so a 4000x3000 image gets a
            // 3000x4000 size; request 90 with EXIF 90 gives 0 and the size stays.
            val remainingRotation = request.rotationDegrees - exif!!.getRotation()
            val rotatedSize: Size
            if (Transforms.isRotated(Transforms.normalizeDegrees(remainingRotation))) {
                rotatedSize = Size(size.getHeight(), size.getWidth())
            } else {
                rotatedSize = size
            }
            // Builds the transform that maps the original image bounds onto the rotated bounds,
            // turning by the remaining degrees.
            val transform = Transforms.rectToRect(
                RectF(0.0f, 0.0f, size.getWidth().toFloat(), size.getHeight().toFloat()),
                RectF(0.0f, 0.0f, rotatedSize.getWidth().toFloat(), rotatedSize.getHeight().toFloat()),
                remainingRotation,
                false
            )
            val rectFSorted = RectF(request.cropRect)
            transform.mapRect(rectFSorted)
            // Rotation can leave left above right or top above bottom, so sorting restores the
            // order before rounding to whole pixels.
            rectFSorted.sort()
            val rectRounded = Rect()
            rectFSorted.round(rectRounded)
            // The packet carries the EXIF rotation, because the remaining rotation is already
            // folded into the size, crop and matrix.
            val exifRotation = exif.getRotation()
            // Copies the request matrix so postConcat leaves the request untouched. The result
            // applies sensor-to-buffer first, then the rotation transform.
            val matrix = Matrix(request.sensorToBufferTransform)
            matrix.postConcat(transform)
            // Falls back to a type 23 instance, whose getters report unknown focus, exposure and
            // flash states and a null capture result.
            val captureResult: CaptureMetadata = if (image.getImageInfo() is CaptureResultImageInfo) {
                (image.getImageInfo() as CaptureResultImageInfo).captureResult
            } else {
                MultiTaskProcessor(23)
            }
            return ImagePacket(image, exif, image.getFormat(), rotatedSize, rectRounded, exifRotation, matrix, captureResult)
        }
        // On the pass-through path, crop, rotation and matrix come from the request unchanged, and
        // the size is the image's own.
        val cropRect = request.cropRect
        val captureResult: CaptureMetadata = if (image.getImageInfo() is CaptureResultImageInfo) {
            (image.getImageInfo() as CaptureResultImageInfo).captureResult
        } else {
            MultiTaskProcessor(23)
        }
        val rotationDegrees = request.rotationDegrees
        val matrix = request.sensorToBufferTransform
        val size = Size(image.getWidth(), image.getHeight())
        // A JPEG that reaches this point because the quirk is set must still have parsed EXIF.
        if (ImageFormats.isJpeg(image.getFormat())) {
            Checks.checkNotNull(exif, "JPEG image must have Exif.")
        }
        return ImagePacket(image, exif, image.getFormat(), size, cropRect, rotationDegrees, matrix, captureResult)
    }

    public override fun supportsSessionConfig(sessionConfig: CaptureSessionConfig): Boolean {
        return false
    }

    public override fun getPriority(): Int {
        return 1
    }

    /**
     * Allocates twice the requested count and wraps it in a new handle. For example, 100 gives an
     * allocation of 200.
     */
    public override fun createBuffer(count: Int): BufferHandle {
        val buffer = BasicBuffer()
        buffer.setContent(Allocations.allocate(2 * count))
        return buffer
    }

    public override fun getTimeoutMillis(): Long {
        return -1
    }

    public override fun createSession(multivariantPlaylist: MultivariantPlaylist, i: MediaPlaylist?): ResponseParser {
        val parser = PlaylistParser(multivariantPlaylist, i)
        return parser
    }

    /**
     * Maps install result codes 1 to 8, 10 and 11 to names; any other code, such as 9, keeps the
     * empty string. Codes 6, 7 and 8 log at error level and cast serializable to Throwable, so for
     * them it must be null or a Throwable or the cast throws. All other codes log at debug level
     * and ignore serializable.
     */
    public override fun logResult(i: Int, serializable: Serializable?) {
        var str = ""
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            when (i) {
                                6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
                                7 -> str = "RESULT_IO_EXCEPTION"
                                8 -> str = "RESULT_PARSE_EXCEPTION"
                                10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                                11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
                            }
                        } else {
                            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                        }
                    } else {
                        str = "RESULT_NOT_WRITABLE"
                    }
                } else {
                    str = "RESULT_UNSUPPORTED_ART_VERSION"
                }
            } else {
                str = "RESULT_ALREADY_INSTALLED"
            }
        } else {
            str = "RESULT_INSTALL_SUCCESS"
        }
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        }
    }

    public override fun getStatus(): FocusState {
        return FocusState.UNKNOWN
    }

    /**
     * Returns wall-clock milliseconds, so successive values can go backwards if the system clock
     * is changed.
     */
    public override fun getTimestamp(): Long {
        return System.currentTimeMillis()
    }

    public override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    public override fun getSource(): ExposureState {
        return ExposureState.UNKNOWN
    }

    @Throws(IOException::class)
    public override fun createCodecAdapter(codecParams: CodecConfiguration): CodecAdapter {
        // The codec is created, configured and started in that order, and each step gets its own
        // trace section.
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(codecParams)
            Trace.beginSection("configureCodec")
            val surface = codecParams.surface
            val flags = if (surface == null && codecParams.codecInfo.detachedSurfaceSupported && PlatformInfo.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE else 0
            mediaCodec.configure(codecParams.mediaFormat, surface, codecParams.crypto, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            return SynchronousCodecAdapter(mediaCodec, codecParams.loudnessController)
        } catch (e: IOException) {
            // If a later step fails, the codec is released before the exception is rethrown. If
            // creation itself threw, mediaCodec is still null and nothing is released.
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    public override fun trimStackTrace(array: Array<StackTraceElement>): Array<StackTraceElement> {
        // An array of up to 1024 frames is returned as the same object. For example, 2000 frames
        // gives frames 0 to 511 followed by 1488 to 1999, always 1024 in total.
        if (array.size <= 1024) {
            return array
        }
        // keeps the first and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(array, 0, trimmed, 0, 512)
        System.arraycopy(array, array.size - 512, trimmed, 512, 512)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    public override fun getCaptureResult(): CaptureResult? {
        return null
    }

    public override fun getFlashState(): FlashState {
        return FlashState.UNKNOWN
    }

    public override fun toString(): String {
        // Only type 10 has a fixed description, which reports no reversal and no location; other
        // types use the default object string.
        when (type) {
            10 -> return "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}"
            else -> return super.toString()
        }
    }

    public override fun getMetadataValue(): Any? {
        // Types 0 to 8 each read one value from a different call, and type 8's result is converted
        // to Int. Any other type, including 9 and the non-metadata types, returns the value of the
        // final call.
        when (type) {
            0 -> {
                val value = zzpu.zzc()
                return value
            }
            1 -> {
                val value = zzpu.zzd()
                return value
            }
            2 -> {
                val value = zzrq.zza()
                return value
            }
            3 -> {
                val value = zzpr.zzc()
                return value
            }
            4 -> {
                val value = zzqp.zzg()
                return value
            }
            5 -> {
                val value = zzqp.zzi()
                return value
            }
            6 -> {
                val value = zzqp.zzf()
                return value
            }
            7 -> {
                val value = zzow.zza()
                return value
            }
            8 -> {
                val value = zzpc.zzan().toInt()
                return value
            }
        }
        val enabled = zzqg.zza()
        return enabled
    }
}
