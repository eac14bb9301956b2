/*
 * Tag set type with a shared EMPTY instance exposed as a static field.
 */
package cameraimpl

class TagSet {
    companion object {
        @JvmField
        val EMPTY = TagSet()
    }
}
