/*
 * Runs TimerTasks inside an Android service. run stores each task with its delay and period in
 * YIMStore under a fresh ULID, then starts the service with that id as the "id" extra.
 * onStartCommand looks the model up by that id and schedules it on a Timer of its own. onDestroy
 * cancels each recorded timer and drops its model.
 */
package com.jalnodex._YIM.utils

import android.app.Service
import android.content.Intent
import com.jalnodex._YIM.model._YIMSDK
import de.huxhorn.sulky.ulid.ULID
import java.util.Timer
import java.util.TimerTask

/**
 * 多重循环
 * 创建服务以循环操作
 */
class YIMMutiService : Service() {
	companion object {
		/**
		 * 运行
		 *
		 * @param task 要运行的任务
		 * @param delay 开始运行前的延迟（毫秒）
		 * @param period 任务之间的延迟（毫秒）
		 */
		@JvmStatic
		fun run(task: TimerTask, delay: Long = 0, period: Long = 0) {
			// A new ULID per call gives each task its own key, shared by the store entry and the
			// intent extra.
			val id = ULID().nextULID()
			// The model is stored before startService because onStartCommand reads it back by id.
			YIMStore.models()[id] = YIMServiceModel(task, delay, period)
			_YIMSDK.context?.startService(Intent(_YIMSDK.context, YIMMutiService::class.java).putExtra("id", id))
		}
	}
	
	var timer: Timer? = null
	var serviceId: String? = null
	/**
	 * Keeps every Timer this instance started, keyed by id, while timer and serviceId keep only
	 * the latest start.
	 */
	private val timers = HashMap<String, Timer>()
	
	class YIMServiceModel(val task: TimerTask, val delay: Long, val period: Long)
	
	override fun onBind(intent: Intent?): Nothing? {
		return null
	}
	
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		serviceId = intent?.getStringExtra("id")
		if (serviceId != null) {
			timer = Timer()
			timers[serviceId!!] = timer!!
			// A period of zero or less runs the task once: delay 500 with period 0 fires once at
			// 500 ms, while period 1000 repeats every second after that.
			if (YIMStore.models()[serviceId!!]!!.period <= 0) {
				timer!!.schedule(
					YIMStore.models()[serviceId!!]!!.task,
					YIMStore.models()[serviceId!!]!!.delay,
				)
			} else {
				timer!!.schedule(
					YIMStore.models()[serviceId!!]!!.task,
					YIMStore.models()[serviceId!!]!!.delay,
					YIMStore.models()[serviceId!!]!!.period
				)
			}
		}
		// After a restart by the system the intent can be null, and the null check above then
		// skips scheduling.
		return START_STICKY
	}
	
	override fun onDestroy() {
		// Cancelling each started timer stops further runs before its model is dropped from the store.
		timers.forEach { (id, timer) ->
			timer.cancel()
			YIMStore.models().remove(id)
		}
		super.onDestroy()
	}
}
