/*
 * Marker interface without members, implemented by the synchronous codec adapter.
 */
package mediacodec

interface CodecAdapter
