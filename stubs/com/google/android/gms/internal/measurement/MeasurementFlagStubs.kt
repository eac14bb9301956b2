/*
 * Stand-in for the measurement SDK's flag classes, which no served version holds with these
 * members. Each flag reads the system property measurement.<class>.<method>: false or 0 when
 * unset.
 */
@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

private fun flag(name: String): Boolean = java.lang.Boolean.getBoolean("measurement." + name)

object zzpu {
    fun zzc(): Boolean = flag("zzpu.zzc")

    fun zzd(): Boolean = flag("zzpu.zzd")
}

object zzrq {
    fun zza(): Boolean = flag("zzrq.zza")
}

object zzpr {
    fun zzc(): Boolean = flag("zzpr.zzc")
}

object zzqp {
    fun zzg(): Boolean = flag("zzqp.zzg")

    fun zzi(): Boolean = flag("zzqp.zzi")

    fun zzf(): Boolean = flag("zzqp.zzf")
}

object zzow {
    fun zza(): Boolean = flag("zzow.zza")
}

object zzqg {
    fun zza(): Boolean = flag("zzqg.zza")
}

object zzpc {
    fun zzan(): Long = java.lang.Long.getLong("measurement.zzpc.zzan", 0L)
}
