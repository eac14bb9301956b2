/*
 * Reads one capture's focus, exposure and flash states, its optional platform result and its
 * default tag options.
 */
package cameraimpl

import android.hardware.camera2.CaptureResult

interface CaptureMetadata {
    fun getStatus(): FocusState

    fun getSource(): ExposureState

    fun getFlashState(): FlashState

    fun getCaptureResult(): CaptureResult?

    fun getDefaultOptions(): TagSet
}
