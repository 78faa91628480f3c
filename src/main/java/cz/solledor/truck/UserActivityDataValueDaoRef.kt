package cz.solledor.truck

import cz.solledor.truck.data.db.UserActivityDataValueDao
import org.kodein.di.TypeReference

/**
 * [UserActivityDataValueDao]
 */
class UserActivityDataValueDaoRef : TypeReference<UserActivityDataValueDao>()
