/*
 * Supplies UserActivityDataDao by resolving TruckDatabase and returning userActivityDataDao(), the
 * third DAO UserActivityRepositoryProvider passes to its repository.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.UserActivityDataDao
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object UserActivityDataDaoProvider : (NoArgSimpleBindingKodein<*>) -> UserActivityDataDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): UserActivityDataDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().userActivityDataDao() }
}
