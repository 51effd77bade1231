package com.media.tobed.tools

import android.content.res.AssetManager
import com.media.tobed.SleepApp
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic

object SleepFileUtil {
    const val TRACK_FILE_NAME = "recommend.json"//轨道播放的json文件
    const val SOUND_FILE_NAME = "single.json"//简单播放的json文件
    const val HYPNOSIS_FILE_NAME = "hypnosis.json"//催眠模块的json文件

    /**
     * Where a downloaded sound is kept: files/sounds/<soundName>. Downloads write here and the
     * player reads from here.
     */
    @JvmStatic
    fun getSoundFile(soundName: String?): File {
        return File(File(SleepApp.appContext!!.filesDir, "sounds"), soundName ?: "")
    }

    /**
     * A null fileName throws from !!, which is not caught. On IOException, returns whatever was
     * read, possibly an empty string.
     */
    @JvmStatic
    fun readAssets(fileName: String?): String {
        val sb = StringBuilder()
        // Bytes are collected first so multi-byte characters are not split across buffer reads
        val out = ByteArrayOutputStream()
        var bis: BufferedInputStream? = null
        try {
            val assetManager: AssetManager = SleepApp.appContext!!.assets
            bis = BufferedInputStream(assetManager.open(fileName!!))
            val buffer = ByteArray(1024 * 8)
            var length = 0
            // A read may fill less than the buffer, so only length bytes are written.
            while (bis.read(buffer).also { length = it } != -1) {
                out.write(buffer, 0, length)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Decoded with the platform default charset, which is UTF-8 on Android.
        sb.append(String(out.toByteArray()))
        return sb.toString()
    }
}
