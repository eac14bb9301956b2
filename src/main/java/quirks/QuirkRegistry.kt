package quirks

import androidx.camera.core.impl.Quirk

object QuirkRegistry {
    /** The device quirks the app registered, by class. */
    @JvmField
    val quirks = HashMap<Class<out Quirk>, Quirk>()
}
