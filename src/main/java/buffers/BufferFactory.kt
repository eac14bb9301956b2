package buffers

interface BufferFactory {
    fun createBuffer(i: Int): BufferHandle
}
