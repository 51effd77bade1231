/*
 * Construction fills the shared deviceUuid once; later instances change nothing, and callers read
 * the companion field after constructing one.
 */
package com.zenraro.htsound.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * Computes one device UUID per process from the Android id (a name-based UUID, so the same id
 * always gives the same value); a missing or known-bad id gives a random UUID.
 */
class UuidFactory(context: Context) {
    companion object {
        var deviceUuid: UUID? = null
    }

    init {
        // Double-checked: the unlocked test skips the lock once the value is set, and the locked
        // test stops two first constructors from both computing it.
        if (deviceUuid == null) {
            synchronized(UuidFactory::class.java) {
                if (deviceUuid == null) {
                    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    // This one id value is handled like a missing id.
                    deviceUuid = if (androidId != null && "9774d56d682e549c" != androidId) {
                        UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
                    } else {
                        UUID.randomUUID()
                    }
                }
            }
        }
    }
}
