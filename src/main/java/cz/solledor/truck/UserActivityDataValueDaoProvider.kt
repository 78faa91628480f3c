/*
 * Supplies UserActivityDataValueDao by resolving TruckDatabase and returning
 * userActivityDataValueDao(); UserActivityRepositoryProvider requests it as the fourth repository
 * argument.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.UserActivityDataValueDao
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object UserActivityDataValueDaoProvider : (NoArgSimpleBindingKodein<*>) -> UserActivityDataValueDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): UserActivityDataValueDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().userActivityDataValueDao() }
}
