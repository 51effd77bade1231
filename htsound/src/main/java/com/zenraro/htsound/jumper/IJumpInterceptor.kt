/*
 * Hook given a pending jump intent and a callback to continue or stop the jump.
 */
package com.zenraro.htsound.jumper

import android.content.Intent

interface IJumpInterceptor {
    fun intercept(beforeJump: Intent?, callback: JumpResultCallback?)
}
