/*
 * Codec adapter holding a platform MediaCodec and an optional loudness controller.
 */
package codecadapter

import android.media.MediaCodec
import mediacodec.CodecAdapter

class SynchronousCodecAdapter(@JvmField val codec: MediaCodec, @JvmField val loudnessController: LoudnessController?) : CodecAdapter
