package cz.solledor.truck

import cz.solledor.truck.data.db.ContractAttributeDao
import org.kodein.di.TypeReference

/**
 * [ContractAttributeDao]
 */
class ContractAttributeDaoRef : TypeReference<ContractAttributeDao>()
