/*
 * Runs a callback once after the given delay in milliseconds on a new Timer thread, then cancels
 * that timer so its thread ends.
 */
package com.jalnodex.utils

import java.util.Timer
import java.util.TimerTask

class TaskUtils {
    companion object {
        fun run(delay: Long = 0, callback: () -> Unit): Timer {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    callback()
                    timer.cancel()
                }
            }, delay)
            return timer
        }
    }
}
