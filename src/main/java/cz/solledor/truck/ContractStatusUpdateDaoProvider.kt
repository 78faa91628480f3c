/*
 * Supplies ContractStatusUpdateDao by looking up TruckDatabase in the container and returning its
 * contractStatusUpdateDao(), so the database binding must be resolvable first.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ContractStatusUpdateDao
import cz.solledor.truck.data.db.TruckDatabase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object ContractStatusUpdateDaoProvider : (NoArgSimpleBindingKodein<*>) -> ContractStatusUpdateDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ContractStatusUpdateDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().contractStatusUpdateDao() }
}
