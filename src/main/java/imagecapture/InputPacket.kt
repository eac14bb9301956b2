/*
 * Pairs a captured image with the processing request that applies to it.
 */
package imagecapture

class InputPacket(@JvmField val image: ImageProxy, @JvmField val request: ProcessingRequest)
