/*
 * Names a codec and records whether it supports a detached output surface.
 */
package mediacodec

class CodecInfo(@JvmField val name: String, @JvmField val detachedSurfaceSupported: Boolean)
