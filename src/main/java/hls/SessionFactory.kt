/*
 * Makes response parsers, either from defaults or from given multivariant and media playlists.
 */
package hls

import loading.ResponseParser

interface SessionFactory {
    fun createSessionConfig(): ResponseParser

    fun createSession(multivariantPlaylist: MultivariantPlaylist, i: MediaPlaylist?): ResponseParser
}
