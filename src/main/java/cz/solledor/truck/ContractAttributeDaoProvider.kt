/*
 * Supplies the ContractAttributeDao binding by resolving TruckDatabase from the container and
 * calling contractAttributeDao() on it, so TruckDatabase must be bound as well.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ContractAttributeDao
import cz.solledor.truck.data.db.TruckDatabase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object ContractAttributeDaoProvider : (NoArgSimpleBindingKodein<*>) -> ContractAttributeDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ContractAttributeDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().contractAttributeDao() }
}
