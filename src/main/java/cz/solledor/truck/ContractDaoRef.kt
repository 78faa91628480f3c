package cz.solledor.truck

import cz.solledor.truck.data.db.ContractDao
import org.kodein.di.TypeReference

/**
 * [ContractDao]
 */
class ContractDaoRef : TypeReference<ContractDao>()
