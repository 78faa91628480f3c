package cz.solledor.truck

import cz.solledor.truck.data.repository.UserActivityRepository
import org.kodein.di.TypeReference

/**
 * [UserActivityRepository]
 */
class UserActivityRepositoryRef : TypeReference<UserActivityRepository>()
