/*
 * Produces a buffer handle for a given count; each implementation decides the capacity.
 */
package buffers

interface BufferFactory {
    fun createBuffer(count: Int): BufferHandle
}
