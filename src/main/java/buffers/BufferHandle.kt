/*
 * Marker interface without members, so factories can return buffers of any class.
 */
package buffers

interface BufferHandle
