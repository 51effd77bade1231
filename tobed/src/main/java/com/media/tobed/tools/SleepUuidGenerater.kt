/*
 * Derives one UUID for the device per process and keeps it in the companion object, so later
 * instances reuse it without recomputing. The constructor prefers a name-based UUID built from the
 * secure android id. It then tries one built from the telephony device id when READ_PHONE_STATE is
 * granted, and otherwise uses a random UUID. The first character is then overwritten with a type
 * digit that records which source was used. Callers construct an instance with a Context and read
 * deviceUuid afterwards; until then it is null.
 */
package com.media.tobed.tools

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

class SleepUuidGenerater(context: Context) {
    companion object {
        /**
         * 用android id生成的uuid
         */
        private const val TYPE_ANDROID_ID = "1"

        /**
         * 用device id生成的uuid
         */
        private const val TYPE_DEVICE_ID = "2"

        /**
         * 随机生成的uuid
         */
        private const val TYPE_RANDOM_UUID = "3"

        /**
         * Type digit of the source actually used; it is set in the same branch that sets
         * deviceUuid and is prefixed onto it in the finally block.
         */
        private var deviceType = "0"
        /**
         * Shared result for the whole process; null until the first instance is constructed, then
         * kept for every later read.
         */
        var deviceUuid: UUID? = null

    }

    init {
        if (deviceUuid == null) {
            // Locks on the class object and checks again, so two threads constructing instances at
            // the same time compute the value only once.
            synchronized(SleepUuidGenerater::class.java) {
                if (deviceUuid == null) {
                    val androidId = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
                    try {
                        // A missing android id or one equal to this fixed value is not used. The code
                        // then falls back to the device id, and after that to a random UUID.
                        if (androidId != null && "9774d56d682e549c" != androidId) {
                            deviceType = TYPE_ANDROID_ID
                            val charset = Charset.forName("utf8")
                            // nameUUIDFromBytes yields an MD5-based UUID, so the same android id
                            // always maps to the same UUID.
                            deviceUuid = UUID.nameUUIDFromBytes(androidId.toByteArray(charset))
                        } else {

                            var deviceId: String? = null
                            // The device id is queried only when READ_PHONE_STATE is granted;
                            // without it deviceId stays null and the random branch is taken.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission
                                            .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                deviceId = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).getDeviceId();
                            }

                            if (deviceId != null) {
                                // Both comparisons use the lowercased id, so mixed-case forms of
                                // these fixed values are rejected as well.
                                if ("0123456789abcdef" != deviceId.lowercase() && "000000000000000" != deviceId.lowercase()) {
                                    deviceType = TYPE_DEVICE_ID
                                    val charset = Charset.forName("utf8")
                                    //使用硬件信息拼凑出来的15位号码
                                    deviceUuid = UUID.nameUUIDFromBytes(deviceId.toByteArray(charset))
                                } else {
                                    //无效的device_id，直接生成一个uuid
                                    deviceType = TYPE_RANDOM_UUID
                                    deviceUuid = UUID.randomUUID()
                                }
                            } else {
                                //没有device_id，直接生成一个uuid
                                deviceType = TYPE_RANDOM_UUID
                                deviceUuid = UUID.randomUUID()
                            }
                        }
                    } catch (e: UnsupportedEncodingException) {
                        //生成一个uuid
                        deviceType = TYPE_RANDOM_UUID
                        deviceUuid = UUID.randomUUID()
                    } finally {
                        // Runs on every path, including the catch. The type digit ("1", "2" or
                        // "3") takes the place of the first character of the UUID text.
                        deviceUuid = UUID.fromString(deviceType + deviceUuid.toString().substring(1))
                    }
                }
            }
        }
    }
}
