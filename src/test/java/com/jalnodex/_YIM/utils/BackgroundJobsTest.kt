/*
 * Robolectric tests for background scheduling: YIMTimer on a test WorkManager, YIMMutiService and
 * YIMSingleService running TimerTasks, and delayed TaskUtils callbacks. WorkManager runs on a
 * SynchronousExecutor, so work runs inside the enqueueing call once its delays are met, and the
 * test driver marks those delays met by hand. Services are driven through Robolectric controllers,
 * and YIMStore is checked to hold a model while a service lives and to drop it on destroy.
 * countingTask bumps a shared counter, counts a latch down and asserts that it did not run early.
 */
package com.jalnodex._YIM.utils

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalnodex._YIM.model._YIMSDK
import com.jalnodex.utils.TaskUtils
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Atomic because timer tasks and workers may run on other threads.
     */
    private val runs = AtomicInteger()

    @Before
    fun setUp() {
        _YIMSDK.context = app
        // With the synchronous executor, undelayed work finishes before the enqueueing call
        // returns, so the next assertion sees its effect.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        // Releases the test work database opened in setUp.
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    /**
     * Each YIMTimer here is expected to enqueue exactly one work request; single() fails
     * otherwise.
     */
    private fun state(timer: YIMTimer) = WorkManager.getInstance(app).getWorkInfoById(timer.workIds.single()).get()!!.state

    private fun countingTask(latch: CountDownLatch, startedAt: Long = 0, delay: Long = 0) = object : TimerTask() {
        override fun run() {
            // A throw here skips the countDown, so an early run shows up as a latch timeout; with
            // the defaults of 0 the check always passes.
            assertTrue(System.currentTimeMillis() - startedAt >= delay)
            runs.incrementAndGet()
            latch.countDown()
        }
    }

    @Test
    fun timerRunsWorkOnce() {
        // With no delay, the work runs once inside run and ends SUCCEEDED.
        val timer = YIMTimer.run { runs.incrementAndGet() }
        assertEquals(WorkInfo.State.SUCCEEDED, state(timer))
        assertEquals(1, runs.get())
    }

    @Test
    fun periodicTimerWaitsForFirstDelayThenRunsEachPeriod() {
        // 60 s initial delay and a 900 000 ms (15 min) period, the WorkManager minimum;
        // delayFirstExecution holds the first run until the delay is met.
        val timer = YIMTimer.run(delayMillis = 60_000, repeatIntervalMillis = 900_000, delayFirstExecution = true) { runs.incrementAndGet() }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val id = timer.workIds.single()
        assertEquals(0, runs.get())
        // Each met delay triggers exactly one run, and periodic work goes back to ENQUEUED instead
        // of finishing.
        driver.setInitialDelayMet(id)
        assertEquals(1, runs.get())
        driver.setPeriodDelayMet(id)
        assertEquals(2, runs.get())
        assertEquals(WorkInfo.State.ENQUEUED, state(timer))
    }

    @Test
    fun workerSucceedsWhenWorkLeftTheStore() {
        val work = { runs.incrementAndGet(); Unit }
        val timer = YIMTimer.run(delayMillis = 60_000, work = work)
        // Removes the lambda by identity so the worker finds nothing in the store; it must still
        // succeed without running it.
        YIMStore.works().entries.removeIf { it.value === work }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(timer.workIds.single())
        assertEquals(WorkInfo.State.SUCCEEDED, state(timer))
        assertEquals(0, runs.get())
    }

    private fun startMutiService(task: TimerTask, delay: Long, period: Long): ServiceController<YIMMutiService> {
        YIMMutiService.run(task, delay, period)
        // run only requests a start; the intent it started is passed to a built service that goes
        // through create and onStartCommand.
        return Robolectric.buildService(YIMMutiService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    @Test
    fun mutiServiceRunsTaskOnceAfterDelay() {
        val latch = CountDownLatch(1)
        // A period of 0 gives a single run after 50 ms.
        val controller = startMutiService(countingTask(latch, System.currentTimeMillis(), 50), 50, 0)
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        controller.destroy()
        assertEquals(1, runs.get())
    }

    @Test
    fun mutiServiceRepeatsUntilDestroyed() {
        val latch = CountDownLatch(3)
        val controller = startMutiService(countingTask(latch), 0, 10)
        val service = controller.get()
        // A started service registers its model in YIMStore under its serviceId.
        assertTrue(YIMStore.models().containsKey(service.serviceId))
        assertTrue(latch.await(10, TimeUnit.SECONDS))

        controller.destroy()
        assertFalse(YIMStore.models().containsKey(service.serviceId))
        // After destroy the timer is cancelled, and java.util.Timer throws IllegalStateException
        // when asked to schedule on a cancelled timer.
        assertThrows(IllegalStateException::class.java) { service.timer!!.schedule(countingTask(latch), 0) }
    }

    @Test
    fun mutiServiceStartedTwiceDropsBothModelsOnDestroy() {
        // Two start commands on one instance register two models; destroy must drop both, the
        // first by the saved id and the second by the current serviceId.
        val controller = startMutiService(countingTask(CountDownLatch(1)), 0, 10)
        val first = controller.get().serviceId
        YIMMutiService.run(countingTask(CountDownLatch(1)), 0, 10)
        controller.get().onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        controller.destroy()
        assertFalse(YIMStore.models().containsKey(first))
        assertFalse(YIMStore.models().containsKey(controller.get().serviceId))
    }

    @Test
    fun singleServiceBecomesSdkServiceAndRunsTimers() {
        val service = Robolectric.buildService(YIMSingleService::class.java).create().startCommand(0, 1).get()
        // Creating the service publishes it as _YIMSDK.service.
        assertSame(service, _YIMSDK.service)

        val once = CountDownLatch(1)
        val repeated = CountDownLatch(3)
        // A one-shot run after 20 ms and a repeater every 10 ms; both are cancelled at the end so
        // no task outlives the test.
        val timers = listOf(
            _YIMSDK.service!!.startTimer(countingTask(once, System.currentTimeMillis(), 20), 20),
            _YIMSDK.service!!.startTimer(countingTask(repeated), 0, 10),
        )
        assertTrue(once.await(10, TimeUnit.SECONDS))
        assertTrue(repeated.await(10, TimeUnit.SECONDS))
        timers.forEach { it.cancel() }
    }

    @Test
    fun taskUtilsRunsCallbackAfterDelay() {
        val latch = CountDownLatch(1)
        val startedAt = System.currentTimeMillis()
        // The callback asserts that at least 30 ms passed between the call and the run.
        TaskUtils.run(30) { countingTask(latch, startedAt, 30).run() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
    }
}
