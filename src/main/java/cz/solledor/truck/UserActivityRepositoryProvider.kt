/*
 * Builds a UserActivityRepositoryImpl from four user-activity DAOs, each resolved by type from the
 * binding context it is invoked with. The cast to DKodeinAware gives instance<T>() the receiver it
 * needs, and a context of another type would throw ClassCastException.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.UserActivityAttributeDao
import cz.solledor.truck.data.db.UserActivityDao
import cz.solledor.truck.data.db.UserActivityDataDao
import cz.solledor.truck.data.db.UserActivityDataValueDao
import cz.solledor.truck.data.repository.UserActivityRepositoryImpl
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object UserActivityRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> UserActivityRepositoryImpl {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): UserActivityRepositoryImpl =
        with(bindingKodein as DKodeinAware) {
            // Each DAO type needs its own binding, and a missing one makes this construction fail
            // when the provider runs.
            UserActivityRepositoryImpl(
                instance<UserActivityDao>(),
                instance<UserActivityAttributeDao>(),
                instance<UserActivityDataDao>(),
                instance<UserActivityDataValueDao>()
            )
        }
}
