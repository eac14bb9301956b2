/*
 * Judges whether a session configuration is supported and supplies priority and timeout.
 */
package camerasession

import cameraimpl.CaptureSessionConfig

interface SessionValidator {
    fun supportsSessionConfig(sessionConfig: CaptureSessionConfig): Boolean

    fun getPriority(): Int

    fun getTimeoutMillis(): Long
}
