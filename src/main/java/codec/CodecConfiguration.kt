/*
 * Bundles what configuring a media codec takes: the codec's info plus an optional format, output
 * surface, crypto session and loudness controller.
 */
package codec

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import codecadapter.LoudnessController
import mediacodec.CodecInfo

class CodecConfiguration(
    @JvmField val codecInfo: CodecInfo,
    @JvmField val mediaFormat: MediaFormat?,
    @JvmField val surface: Surface?,
    @JvmField val crypto: MediaCrypto?,
    @JvmField val loudnessController: LoudnessController?
)
