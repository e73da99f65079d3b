package com.jalnodex._YIM.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory store; timers and workers read it from other threads.
 */
object YIMStore {
	private val models: MutableMap<String, YIMMutiService.YIMServiceModel> = ConcurrentHashMap()
	private val works: MutableMap<String, () -> Unit> = ConcurrentHashMap()

	/**
	 * Returns the live map, not a copy, so callers change the store directly.
	 */
	fun models(): MutableMap<String, YIMMutiService.YIMServiceModel> = models

	fun works(): MutableMap<String, () -> Unit> = works
}
