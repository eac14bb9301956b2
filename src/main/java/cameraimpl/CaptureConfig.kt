package cameraimpl

object CaptureConfig {
    /** The key under which a capture asks for its JPEG rotation. */
    const val OPTION_ROTATION = "camerax.core.captureConfig.rotation"
}
