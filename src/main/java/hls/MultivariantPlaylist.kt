/*
 * Multivariant playlist type with a shared static EMPTY instance for default parsers.
 */
package hls

class MultivariantPlaylist {
    companion object {
        @JvmField
        val EMPTY = MultivariantPlaylist()
    }
}
