/*
 * Takes a stack trace array and returns a trimmed one, possibly the same array.
 */
package crash

interface StackTraceTrimmer {
    fun trimStackTrace(array: Array<StackTraceElement>): Array<StackTraceElement>
}
