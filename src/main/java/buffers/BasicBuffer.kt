/*
 * Holds a replaceable ByteBuffer behind a buffer handle; its content stays null until setContent
 * is called.
 */
package buffers

import java.nio.ByteBuffer

class BasicBuffer : BufferHandle {
    private var content: ByteBuffer? = null

    fun setContent(content: ByteBuffer) {
        this.content = content
    }

    fun getContent(): ByteBuffer? {
        return content
    }
}
