package com.zenraro.htsound.utils

import com.zenraro.htsound.application.BaseApplication
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

object FileUtils {

    const val SOUND_FILE_NAME: String = "localmusic.json"
    const val TRACK_FILE_NAME: String = "recommend.json"
    @JvmStatic
    fun readAssets(fileName: String?): String {
        // Store the file contents in a StringBuilder
        val builder = StringBuilder()
        // Collect the raw bytes first so multi-byte characters are not split between reads
        val bytes = ByteArrayOutputStream()

        try {

            //get InputStream
            val isRaw = BaseApplication.context!!.assets.open(fileName!!)
            BufferedInputStream(isRaw).use { inStream ->
                // Read the entire resource through a local byte buffer.
                val byteBuffer = ByteArray(1024 * 8)
                //read stream
                var bytesRead: Int
                bytesRead = inStream.read(byteBuffer)
                while (bytesRead != -1 ) {
                    bytes.write(byteBuffer, 0, bytesRead)

                    bytesRead = inStream.read(byteBuffer)
                }
            }
        } catch (e: IOException) {
            // On a read error the bytes gathered so far are still returned, so a missing asset
            // yields an empty string.
            e.printStackTrace()
        }
        // Decoded with the platform default charset, which is UTF-8 on Android.
        builder.append(String(bytes.toByteArray()))

        return builder.toString()
    }
}
