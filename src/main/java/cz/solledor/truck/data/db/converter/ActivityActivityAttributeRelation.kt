/*
 * Room query result that pairs one embedded UserActivity row with every UserActivityAttribute row
 * whose user_activity_id matches the activity's user_activity_id.
 */
package cz.solledor.truck.data.db.converter

import androidx.room.Embedded
import androidx.room.Relation
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityAttribute

class ActivityActivityAttributeRelation {
    @Embedded
    lateinit var userActivity: UserActivity

    @Relation(parentColumn = "user_activity_id", entityColumn = "user_activity_id", entity = UserActivityAttribute::class)
    var userActivityAttribute: List<UserActivityAttribute> = ArrayList()
}
