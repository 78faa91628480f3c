package cz.solledor.truck

import cz.solledor.truck.data.db.ContractStatusUpdateDao
import org.kodein.di.TypeReference

/**
 * [ContractStatusUpdateDao]
 */
class ContractStatusUpdateDaoRef : TypeReference<ContractStatusUpdateDao>()
