package cz.solledor.truck

import cz.solledor.truck.data.db.UserActivityAttributeDao
import org.kodein.di.TypeReference

/**
 * [UserActivityAttributeDao]
 */
class UserActivityAttributeDaoRef : TypeReference<UserActivityAttributeDao>()
