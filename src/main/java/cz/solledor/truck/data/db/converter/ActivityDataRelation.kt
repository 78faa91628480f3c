/*
 * Room result for one UserActivityData row, with its UserActivity columns embedded beside it and
 * each of its value rows paired with its attribute; as an ActivityContract it reports type 0 and
 * sorts by the data timestamp.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.db.entity.UserActivityDataValue

class ActivityDataRelation : ActivityContract {
    @Embedded
    var activityData: UserActivityData? = null

    @Relation(parentColumn = "user_activity_data_id", entityColumn = "user_activity_data_id", entity = UserActivityDataValue::class)
    var activityDataValues: List<ActivityDataValueRelation> = ArrayList()

    @Embedded
    lateinit var activity: UserActivity

    /**
     * Builds "title: value" pairs joined by "; ", so Weight 12 and Note ok give "Weight: 12; Note:
     * ok", while no values give an empty string.
     */
    fun printValues(): String {
        var res = ""
        for (value in activityDataValues) {
            res += value.userActivityAttribute.title + ": "+value.userActivityDataValue.value
            if (value != activityDataValues.last()) res += "; "
        }
        return res
    }

    val haveDataValues: Boolean
        get() {
            return activityDataValues.isNotEmpty()
        }

    override fun toString(): String {
        return "ActivityDataRelation(activityData=$activityData)"
    }

    override fun getType() = 0

    override fun getSortTime(): Int {
        return activityData?.timestamp ?: 0
    }

    /**
     * Throws when activityData or its id is null.
     */
    override fun getId(): Int = activityData?.id!!
}
