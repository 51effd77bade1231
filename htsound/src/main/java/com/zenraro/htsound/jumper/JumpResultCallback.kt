/*
 * Lets an interceptor resume a jump with an intent or stop it with an error.
 */
package com.zenraro.htsound.jumper

import android.content.Intent
import com.zenraro.htsound.error.IException

interface JumpResultCallback {
    fun handleContinue(intent: Intent?)
    fun interrupt(exception: IException)
}
