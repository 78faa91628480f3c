/*
 * Supplies UserActivityDao from the container's TruckDatabase; it is the first DAO that
 * UserActivityRepositoryProvider resolves.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.UserActivityDao
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object UserActivityDaoProvider : (NoArgSimpleBindingKodein<*>) -> UserActivityDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): UserActivityDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().userActivityDao() }
}
