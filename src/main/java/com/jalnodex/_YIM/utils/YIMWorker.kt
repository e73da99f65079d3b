/*
 * WorkManager worker that runs the lambda stored under its workID input. A missing id or entry
 * still reports success, while a thrown Exception reports failure.
 */
package com.jalnodex._YIM.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class YIMWorker(ctx: Context, val params: WorkerParameters) : Worker(ctx, params) {
	override fun doWork(): Result {
		return try {
			val workId = params.inputData.getString("workID")
			if (workId != null) {
				YIMStore.works()[workId]?.invoke()
			}
			Result.success()
		} catch (error: Exception) {
			Result.failure()
		}
	}
}
