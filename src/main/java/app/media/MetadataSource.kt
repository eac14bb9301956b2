/*
 * Exposes one metadata value of any type, which may be null.
 */
package app.media

interface MetadataSource {
    fun getMetadataValue(): Any?
}
