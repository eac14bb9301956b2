/*
 * Supplies a timestamp as a long; each implementation chooses its units.
 */
package clock

interface TimestampSource {
    fun getTimestamp(): Long
}
