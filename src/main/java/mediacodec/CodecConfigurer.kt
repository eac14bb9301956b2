/*
 * Creates a codec adapter from a codec configuration, and may throw IOException.
 */
package mediacodec

import codec.CodecConfiguration
import java.io.IOException

interface CodecConfigurer {
    @Throws(IOException::class)
    fun createCodecAdapter(codecParams: CodecConfiguration): CodecAdapter
}
