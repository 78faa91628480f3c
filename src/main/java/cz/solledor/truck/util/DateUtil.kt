/*
 * Converts millisecond timestamps between local time and GMT by subtracting or adding the
 * timezone's offset at that instant, including any daylight-saving shift.
 */
package cz.solledor.truck.util

import java.util.TimeZone

object DateUtil {
	val SEC_IN_HOUR = 60 * 60 // 3600
	val SEC_IN_MIN = 60

	fun toGmtTime(timestamp: Long, timezone: TimeZone): Long {
		val timeOffset = timezone.getOffset(timestamp)
		return timestamp - timeOffset
	}

	fun gmtToTime(timestamp: Long, timezone: TimeZone): Long {
		val timeOffset = timezone.getOffset(timestamp)
		return timestamp + timeOffset
	}
}
