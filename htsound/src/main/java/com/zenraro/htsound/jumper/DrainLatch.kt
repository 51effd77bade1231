/*
 * Counts the latch down to zero at once, releasing all waiters.
 */
package com.zenraro.htsound.jumper

import java.util.concurrent.CountDownLatch

class DrainLatch(count: Int) : CountDownLatch(count) {
    fun drain() {
        while (count > 0) countDown()
    }
}
