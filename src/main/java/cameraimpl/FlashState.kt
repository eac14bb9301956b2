/*
 * Flash state reported by capture metadata, with UNKNOWN as its one value.
 */
package cameraimpl

enum class FlashState {
    UNKNOWN
}
