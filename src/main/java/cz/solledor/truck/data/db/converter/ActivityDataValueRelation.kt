/*
 * Room result that pairs one UserActivityDataValue row with the UserActivityAttribute sharing its
 * user_activity_attribute_id; ActivityDataRelation loads a list of these and reads each title and
 * value in printValues.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.db.entity.UserActivityDataValue

class ActivityDataValueRelation {
    @Embedded
    lateinit var userActivityDataValue: UserActivityDataValue

    @Relation(parentColumn = "user_activity_attribute_id", entityColumn = "user_activity_attribute_id")
    lateinit var userActivityAttribute: UserActivityAttribute

    override fun toString(): String {
        return "ActivityDataValueRelation(userActivityDataValue=$userActivityDataValue, userActivityAttribute=$userActivityAttribute)"
    }
}
