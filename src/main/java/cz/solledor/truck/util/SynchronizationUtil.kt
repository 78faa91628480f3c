package cz.solledor.truck.util

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

import cz.solledor.truck.service.SynchronizeJobService

object SynchronizationUtil {
	/**
	 * Schedules SynchronizeJobService under its JOB_ID to run once a network is available; a job
	 * still pending under that id is replaced.
	 */
	fun setupJob(context: Context) {
		val jobInfo = JobInfo.Builder(SynchronizeJobService.JOB_ID,
			ComponentName(context, SynchronizeJobService::class.java))
			.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
			.build()
		val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
		jobScheduler.schedule(jobInfo)
	}
}
