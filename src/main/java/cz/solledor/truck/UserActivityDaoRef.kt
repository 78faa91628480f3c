package cz.solledor.truck

import cz.solledor.truck.data.db.UserActivityDao
import org.kodein.di.TypeReference

/**
 * [UserActivityDao]
 */
class UserActivityDaoRef : TypeReference<UserActivityDao>()
