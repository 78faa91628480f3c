package cz.solledor.truck

import cz.solledor.truck.data.db.UserActivityDataDao
import org.kodein.di.TypeReference

/**
 * [UserActivityDataDao]
 */
class UserActivityDataDaoRef : TypeReference<UserActivityDataDao>()
