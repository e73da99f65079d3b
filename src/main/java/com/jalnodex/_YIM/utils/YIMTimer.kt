/*
 * Runs a Kotlin lambda through WorkManager. run saves the lambda in YIMStore under a new ULID,
 * passes only that id as input data, and enqueues a YIMWorker request that finds the lambda by id
 * when it runs. The returned YIMTimer holds the enqueued request id.
 */
package com.jalnodex._YIM.utils

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.jalnodex._YIM.model._YIMSDK
import de.huxhorn.sulky.ulid.ULID
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 定时器
 * 使用WorkManager在后台运行工作
 */
class YIMTimer(val workIds: List<UUID>) {
	companion object {
		/**
		 * 运行
		 *
		 * @param delayMillis 开始运行前的延迟(毫秒)
		 * @param repeatIntervalMillis 多次运行之间的延迟(毫秒)
		 * @param delayFirstExecution 第一次是否等待一段时间
		 * @param work 要在后台执行的工作本身
		 */
		@JvmStatic
		fun run(
			delayMillis: Long = 0,
			repeatIntervalMillis: Long = 0,
			delayFirstExecution: Boolean = false,
			work: () -> Unit
		): YIMTimer {
			val workId = ULID().nextULID()
			// A lambda cannot be put into WorkManager Data, so only this id travels with the
			// request.
			YIMStore.works()[workId] = work
			val data = Data.Builder().putString("workID", workId).build()
			// With a positive interval the request is periodic, and delayMillis is applied only
			// when delayFirstExecution is true.
			if (repeatIntervalMillis > 0) {
				val workRequest = PeriodicWorkRequest.Builder(YIMWorker::class.java, repeatIntervalMillis, TimeUnit.MILLISECONDS)
					.setInputData(data)
					.setInitialDelay(
						if (delayFirstExecution) delayMillis else 0,
						TimeUnit.MILLISECONDS
					).build()
				WorkManager.getInstance(_YIMSDK.context!!).enqueue(workRequest)
				return YIMTimer(listOf(workRequest.id))
			} else {
				// With zero or negative interval the work runs once after delayMillis, whatever
				// delayFirstExecution says.
				val workRequest = OneTimeWorkRequest.Builder(YIMWorker::class.java)
					.setInputData(data)
					.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build()
				WorkManager.getInstance(_YIMSDK.context!!).enqueue(workRequest)
				return YIMTimer(listOf(workRequest.id))
			}
		}
	}
}
