/*
 * Turns one untyped input into an untyped output, and may throw CaptureException.
 */
package processing

import camera.CaptureException

interface ProcessingStep {
    @Throws(CaptureException::class)
    fun apply(input: Any?): Any?
}
