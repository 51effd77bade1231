/*
 * Plays short raw-resource sounds through one MediaPlayer that a process-wide singleton creates on
 * first need and then reuses. play resets that player and points it at an android.resource URI
 * built from the app package and the raw id. It then prepares the player asynchronously, and the
 * prepared listener set in initPushHappy starts playback. Each new play call therefore stops and
 * replaces the sound before it. playSound maps SOUND_TYPE codes to the playSoundX wrappers, each
 * of which names one raw file.
 */
package com.zenraro.htsound.utils

import android.media.MediaPlayer
import android.net.Uri
import com.zenraro.htsound.R
import com.zenraro.htsound.application.BaseApplication

class MediaMgr private constructor() {
    private var pushSoundPlayerHappy: MediaPlayer? = null

    companion object {
        @JvmStatic
        val instance: MediaMgr
            get() = SingleTon.INSTANCE
    }

    /**
     * As a Kotlin object, this holder is initialized on first access, so the single MediaMgr is
     * built the first time instance is read.
     */
    private object SingleTon {
        val INSTANCE = MediaMgr()
    }

    private fun initPushHappy() {
        try {
            pushSoundPlayerHappy = MediaPlayer()
            // The listener starts the player once prepareAsync completes, so play returns before
            // any sound is heard.
            pushSoundPlayerHappy?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mediaPlayer: MediaPlayer?) {
                    pushSoundPlayerHappy!!.start()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the player is released and cleared, so play finds it null and returns
            // without playing.
            if (pushSoundPlayerHappy != null) pushSoundPlayerHappy!!.release()
            pushSoundPlayerHappy = null
        }
    }

    fun initPushSound(): MediaMgr {
        if (pushSoundPlayerHappy != null) return this
        initPushHappy()
        return this
    }

    fun stopPlayPush(): MediaMgr {
        if (null != pushSoundPlayerHappy) {
            if (pushSoundPlayerHappy!!.isPlaying) {
                pushSoundPlayerHappy!!.stop()
            }
        }
        return this
    }

    /** Plays the given raw resource, stopping any sound that is still playing. */
    fun play(rawId: Int) {
        if (pushSoundPlayerHappy == null) {
            initPushHappy()
        }
        // Second check covers the case where initPushHappy failed and left the player null.
        if (pushSoundPlayerHappy == null) return

        stopPlayPush()
        // reset returns the player to its idle state, which setDataSource needs after any earlier
        // use.
        pushSoundPlayerHappy!!.reset()
        val uri = Uri.parse("android.resource://" + BaseApplication.appContext!!.packageName + "/" + rawId)
        try {
            pushSoundPlayerHappy!!.setDataSource(BaseApplication.appContext!!, uri)
            pushSoundPlayerHappy!!.prepareAsync()
        } catch (e: Exception) {
            // Errors are only printed, and the player stays in its reset state until the next play
            // call.
            e.printStackTrace()
        }
    }

    interface SOUND_TYPE {
        companion object {
            const val SOUD_ONE = 0

            const val SOUD_TWO = 1

            const val SOUD_THREE = 2

            const val SOUD_FOUR = 3

            const val SOUD_FIVE = 4
        }
    }

    fun playSound(type: Int) {
        // Codes are offset by one from the method names: SOUD_ONE (0) calls playSoundTwo,
        // SOUD_FIVE (4) calls playSoundSix, and values outside 0 to 4 match no branch and play
        // nothing.
        when (type) {
            SOUND_TYPE.SOUD_ONE -> {
                playSoundTwo()
            }

            SOUND_TYPE.SOUD_TWO -> {
                playSoundThree()
            }

            SOUND_TYPE.SOUD_THREE -> {
                playSoundFour()
            }

            SOUND_TYPE.SOUD_FOUR -> {
                playSoundFive()
            }

            SOUND_TYPE.SOUD_FIVE -> {
                playSoundSix()
            }
        }
    }

    fun playSoundTwo() {
        play(R.raw.alarm_joy_clock)
    }

    fun playSoundThree() {
        play(R.raw.alarm_nature)
    }

    fun playSoundFour() {
        play(R.raw.alarm_rebirth)
    }

    fun playSoundFive() {
        play(R.raw.sleep_scroll)
    }

    fun playSoundSix() {
        play(R.raw.sleep_short)
    }
}
