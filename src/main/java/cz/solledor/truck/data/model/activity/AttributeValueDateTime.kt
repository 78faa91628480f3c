/*
 * Adds a calendar date, which defaults to the day the object is created, to the inherited hours
 * and minutes. The request value is that local date and time as whole Unix seconds, and
 * getValueDate shows only the date as dd.MM.yyyy.
 */
package cz.solledor.truck.data.model.activity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AttributeValueDateTime(id: Int, required: Boolean, title: String) :
    AttributeValueDuration(id, required, title) {

    var month: Int = 0
    var dayInMonth: Int = 0
    var year: Int = 0

    init {
        val c = Calendar.getInstance()
        month = c.get(Calendar.MONTH)
        dayInMonth = c.get(Calendar.DAY_OF_MONTH)
        year = c.get(Calendar.YEAR)
    }

    override fun getRequestValue(): String {
        val calendar = Calendar.getInstance()
        // The month is zero-based, as Calendar expects. Seconds are set to zero, but the
        // milliseconds keep the current value, and the division by 1000 drops them.
        calendar.set(year, month, dayInMonth, hours, minutes, 0)
        return (calendar.timeInMillis / 1000).toString()
    }

    fun getValueDate(): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayInMonth)
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.time)
    }
}
