/*
 * Response parser bound to a multivariant playlist and an optional media playlist.
 */
package hls

import loading.ResponseParser

class PlaylistParser(@JvmField val multivariantPlaylist: MultivariantPlaylist, @JvmField val mediaPlaylist: MediaPlaylist?) : ResponseParser
