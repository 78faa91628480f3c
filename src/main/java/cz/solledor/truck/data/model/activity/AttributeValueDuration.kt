/*
 * Holds an hours-and-minutes attribute. The server gets the total as seconds, while getValueTime
 * shows the same hours and minutes as HH:mm by setting them on today's calendar.
 */
package cz.solledor.truck.data.model.activity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class AttributeValueDuration(
    id: Int,
    required: Boolean,
    title: String
) : AttributeValue(id, required, title) {

    var minutes: Int = 0
    var hours: Int = 0

    override fun getRequestValue(): String {
        // For example, 1 hour 30 minutes gives 3600 + 1800 = 5400.
        return ((hours * 60 * 60) + (minutes * 60)).toString()
    }


    fun getValueTime(): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().also {
            it.set(Calendar.MINUTE, minutes)
            it.set(Calendar.HOUR_OF_DAY, hours)
        }.time)
    }

}
