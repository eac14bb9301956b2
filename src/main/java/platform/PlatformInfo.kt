/*
 * Reads the device's SDK level once, when the object initializes, into a static field.
 */
package platform

import android.os.Build

object PlatformInfo {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
