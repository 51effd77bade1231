/*
 * Plays bundled raw sounds through one lazily created MediaPlayer kept by a process-wide
 * singleton. playSound maps a type constant to a playSoundX method, which hands a raw resource id
 * to play. play stops and resets the shared player, points it at an android.resource URI and
 * prepares it asynchronously, and the prepared listener set at creation starts playback. Because
 * the one player is reused, each new sound cuts off the one before.
 */
package com.media.tobed.tools

import android.media.MediaPlayer
import android.net.Uri
import com.media.tobed.R
import com.media.tobed.SleepApp
import kotlin.jvm.JvmStatic

class MediaMgr private constructor() {

    interface SOUND_TYPE{
        companion object{
            const val SOUD_ONE=0
            const val SOUD_TWO=1
            const val SOUD_THREE=2
            const val SOUD_FOUR=3
            const val SOUD_FIVE=4
        }
    }

    /**
     * The holder object is initialized on first access, so the instance is created lazily and only
     * once.
     */
    private object SingleTon {
        val INSTANCE = MediaMgr()
    }

    private var pushSoundPlayerHappy: MediaPlayer? = null

    companion object {
        @JvmStatic
        val instance: MediaMgr
            get() = SingleTon.INSTANCE
    }

    private fun initPushHappy() {
        try {
            pushSoundPlayerHappy = MediaPlayer()
            // Set once per player, so every later prepareAsync starts playback as soon as
            // preparation completes.
            pushSoundPlayerHappy?.setOnPreparedListener {
                pushSoundPlayerHappy!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            pushSoundPlayerHappy?.release()
            pushSoundPlayerHappy = null
        }
    }

    fun initPushSound(): MediaMgr {
        if (pushSoundPlayerHappy == null) {
            initPushHappy()
        }
        return this
    }

    fun play(soundId: Int) {
        if (pushSoundPlayerHappy == null) {
            initPushHappy()
        }
        // Creation failed, so the request is dropped without any error.
        if (pushSoundPlayerHappy == null)
            return
        stopPlayPush()
        // Returns the player to idle so setDataSource is allowed again after a stop or an earlier
        // source.
        pushSoundPlayerHappy!!.reset()
        val uri = Uri.parse("android.resource://${SleepApp.appContext!!.packageName}/$soundId")
        try {
            pushSoundPlayerHappy!!.setDataSource(SleepApp.appContext!!, uri)
            pushSoundPlayerHappy!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPlayPush(): MediaMgr {
        pushSoundPlayerHappy?.apply {
            if (isPlaying)
                stop()
        }
        return this
    }

    fun playSound(soundType:Int){
        // SOUD_ONE (0) routes to playSoundTwo, SOUD_TWO (1) to playSoundThree, and so on; any
        // value outside 0 to 4 plays nothing.
        when(soundType){
            SOUND_TYPE.SOUD_ONE-> playSoundTwo()
            SOUND_TYPE.SOUD_TWO-> playSoundThree()
            SOUND_TYPE.SOUD_THREE-> playSoundFour()
            SOUND_TYPE.SOUD_FOUR-> playSoundFive()
            SOUND_TYPE.SOUD_FIVE-> playSoundSix()
        }
    }

    fun playSoundTwo(){
        play(R.raw.alarm_joy_clock)
    }

    fun playSoundThree(){
        play(R.raw.alarm_nature)
    }

    fun playSoundFour(){
        play(R.raw.alarm_rebirth)
    }

    fun playSoundFive(){
        play(R.raw.sleep_scroll)
    }

    fun playSoundSix(){
        play(R.raw.sleep_short)
    }
}
