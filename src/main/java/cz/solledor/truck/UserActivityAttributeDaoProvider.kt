/*
 * Supplies UserActivityAttributeDao by resolving TruckDatabase and calling
 * userActivityAttributeDao(); UserActivityRepositoryProvider requests this type as its second
 * argument.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.UserActivityAttributeDao
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object UserActivityAttributeDaoProvider : (NoArgSimpleBindingKodein<*>) -> UserActivityAttributeDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): UserActivityAttributeDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().userActivityAttributeDao() }
}
