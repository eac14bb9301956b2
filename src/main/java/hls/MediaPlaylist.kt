/*
 * Empty media playlist type that playlist parsers may carry, or leave null.
 */
package hls

class MediaPlaylist
