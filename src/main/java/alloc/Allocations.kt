/*
 * Allocates heap ByteBuffers through a static call that Java can reach directly.
 */
package alloc

import java.nio.ByteBuffer

object Allocations {
    @JvmStatic
    fun allocate(size: Int): ByteBuffer {
        return ByteBuffer.allocate(size)
    }
}
