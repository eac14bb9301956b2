/*
 * Checks the separate roles of MultiTaskProcessor, some picked by the int given to its
 * constructor. It covers measurement flags read from system properties, a Metadata text for type
 * 10 and empty capture metadata for type 23. For type 0 it covers codec adapters, playlist
 * parsers, stack trace trimming, result logging, buffer sizing, timestamps and session defaults.
 * System properties are restored in finally blocks, and log output is read back through
 * Robolectric's ShadowLog.
 */
package app.media

import android.media.MediaFormat
import android.util.Log
import buffers.BasicBuffer
import cameraimpl.CaptureSessionConfig
import cameraimpl.ExposureState
import cameraimpl.FlashState
import cameraimpl.FocusState
import cameraimpl.TagSet
import codec.CodecConfiguration
import codecadapter.LoudnessController
import codecadapter.SynchronousCodecAdapter
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParser
import mediacodec.CodecInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MultiTaskProcessorTest {

    @Test
    fun flagsReadTheirMeasurementProperties() {
        // FLAG_3 is expected to follow measurement.zzpr.zzc, and FLAG_8 to follow
        // measurement.zzpc.zzan.
        System.setProperty("measurement.zzpr.zzc", "true")
        System.setProperty("measurement.zzpc.zzan", "42")
        try {
            assertEquals(true, MultiTaskProcessor.MEASUREMENT_FLAG_3.getMetadataValue())
            assertEquals(false, MultiTaskProcessor.MEASUREMENT_FLAG_0.getMetadataValue())
            assertEquals(42, MultiTaskProcessor.MEASUREMENT_FLAG_8.getMetadataValue())
        } finally {
            // System properties are JVM-wide, so clearing them leaves other tests at the unset
            // defaults of false and 0.
            System.clearProperty("measurement.zzpr.zzc")
            System.clearProperty("measurement.zzpc.zzan")
        }
    }

    @Test
    fun onlyTypeTenDescribesMetadata() {
        // Type 10 prints a fixed Metadata text with both reversal flags false and no location.
        assertEquals("Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}", MultiTaskProcessor(10).toString())
        assertNotEquals(MultiTaskProcessor(10).toString(), MultiTaskProcessor(11).toString())
    }

    @Test
    fun typeTwentyThreeReportsUnknownCaptureMetadata() {
        // Type 23 acts as capture metadata that knows nothing: every state is UNKNOWN, there is no
        // platform result, and it uses the shared TagSet.EMPTY instance.
        val metadata = MultiTaskProcessor(23)
        assertEquals(FocusState.UNKNOWN, metadata.getStatus())
        assertEquals(ExposureState.UNKNOWN, metadata.getSource())
        assertEquals(FlashState.UNKNOWN, metadata.getFlashState())
        assertNull(metadata.getCaptureResult())
        assertSame(TagSet.EMPTY, metadata.getDefaultOptions())
    }

    /**
     * Every configuration names the same codec with detached-surface support, leaves surface and
     * crypto null, and varies only the format and loudness controller.
     */
    private fun configuration(format: MediaFormat?, loudness: LoudnessController?) =
        CodecConfiguration(CodecInfo("c2.android.aac.decoder", true), format, null, null, loudness)

    @Test
    fun codecAdapterWrapsTheNamedCodec() {
        val loudness = LoudnessController()
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)
        val adapter = MultiTaskProcessor(0).createCodecAdapter(configuration(format, loudness)) as SynchronousCodecAdapter
        assertEquals("c2.android.aac.decoder", adapter.codec.name)
        assertSame(loudness, adapter.loudnessController)
    }

    @Test
    fun codecAdapterRethrowsAConfigureFailure() {
        // A null MediaFormat is expected to make creation throw a RuntimeException; an IOException
        // would not satisfy this assertThrows, since it is not a RuntimeException.
        assertThrows(RuntimeException::class.java) { MultiTaskProcessor(0).createCodecAdapter(configuration(null, null)) }
    }

    @Test
    fun sessionsParseTheGivenOrEmptyPlaylists() {
        val multivariant = MultivariantPlaylist()
        val media = MediaPlaylist()
        val parser = MultiTaskProcessor(0).createSession(multivariant, media) as PlaylistParser
        assertSame(multivariant, parser.multivariantPlaylist)
        assertSame(media, parser.mediaPlaylist)
        val empty = MultiTaskProcessor(0).createSessionConfig() as PlaylistParser
        assertSame(MultivariantPlaylist.EMPTY, empty.multivariantPlaylist)
        assertNull(empty.mediaPlaylist)
    }

    @Test
    fun longStackTracesKeepBothEnds() {
        // Each frame's line number equals its index, 0 to 1999, so the frames that are kept can be
        // read back by number.
        val frames = Array(2000) { StackTraceElement("C", "m", null, it) }
        val trimmed = MultiTaskProcessor(0).trimStackTrace(frames)
        // Kept are the first 512 frames and the last 512, from 2000 − 512 = 1488 to 1999; the 976
        // frames in between are dropped.
        assertEquals((0 until 512) + (1488 until 2000), trimmed.map { it.lineNumber })
        val short = frames.copyOf(1024).requireNoNulls()
        // requireNoNulls returns the same array, so an array of 1024 frames must come back
        // untrimmed as that very object.
        assertSame(short, MultiTaskProcessor(0).trimStackTrace(short))
    }

    @Test
    fun installResultsAreLoggedByName() {
        val logger = MultiTaskProcessor(0)
        val error = IOException("disk")
        logger.logResult(1, null)
        // Code 7 logs RESULT_IO_EXCEPTION at error level, with the payload attached as the
        // throwable.
        logger.logResult(7, error)
        logger.logResult(9, null)
        logger.logCompressed()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(
            listOf(Log.DEBUG to "RESULT_INSTALL_SUCCESS", Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "", Log.DEBUG to "DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
            logs.map { it.type to it.msg }
        )
        assertSame(error, logs[1].throwable)
    }

    @Test
    fun buffersHoldTwiceTheCount() {
        // A count of 100 yields a BasicBuffer whose ByteBuffer holds 100 × 2 = 200 bytes.
        assertEquals(200, (MultiTaskProcessor(0).createBuffer(100) as BasicBuffer).getContent()!!.capacity())
    }

    @Test
    fun timestampIsWallClockAndSessionsTakeDefaults() {
        val processor = MultiTaskProcessor(0)
        // Reading currentTimeMillis before and after the call shows the timestamp is wall-clock
        // milliseconds.
        val before = System.currentTimeMillis()
        assertTrue(processor.getTimestamp() in before..System.currentTimeMillis())
        // Defaults: no session configuration is supported, the priority is 1 and the timeout is
        // −1.
        assertFalse(processor.supportsSessionConfig(CaptureSessionConfig()))
        assertEquals(1, processor.getPriority())
        assertEquals(-1L, processor.getTimeoutMillis())
    }
}
