/*
 * Service whose lifecycle callbacks each log their name through _YIMSDK.utils.e and store the
 * instance in _YIMSDK.service, so the SDK gets the live instance whichever callback runs first.
 * Callers holding that reference use startTimer to schedule a TimerTask once or repeatedly.
 */
package com.jalnodex._YIM.utils

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import com.jalnodex._YIM.model._YIMSDK
import java.util.Timer
import java.util.TimerTask

/**
 * 单循环
 * 创建服务以在整个应用程序生命周期内循环操作
 */
class YIMSingleService : Service() {
	/**
	 * Returning null gives binding clients no interface, but the instance is still recorded.
	 */
	override fun onBind(intent: Intent?): IBinder? {
		_YIMSDK.utils.e("onBind")
		_YIMSDK.service = this
		return null
	}
	
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		_YIMSDK.utils.e("onStartCommand")
		_YIMSDK.service = this
		return START_STICKY
	}
	
	override fun onCreate() {
		super.onCreate()
		_YIMSDK.utils.e("onCreate")
		_YIMSDK.service = this
	}
	
	override fun onRebind(intent: Intent?) {
		super.onRebind(intent)
		_YIMSDK.utils.e("onRebind")
		_YIMSDK.service = this
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		_YIMSDK.utils.e("onConfigurationChanged")
		_YIMSDK.service = this
	}
	
	override fun onTaskRemoved(rootIntent: Intent?) {
		super.onTaskRemoved(rootIntent)
		_YIMSDK.utils.e("onTaskRemoved")
		_YIMSDK.service = this
	}
	
	fun startTimer(
		task: TimerTask,
		delay: Long = 0,
		period: Long = 0
	): Timer {
		val timer = Timer()
		// Zero or negative period means a single run after delay.
		if (period <= 0) {
			timer.schedule(task, delay)
		} else {
			timer.schedule(task, delay, period)
		}
		// The caller gets the Timer and is the one who can cancel it, since this service keeps no
		// reference.
		return timer
	}
}
