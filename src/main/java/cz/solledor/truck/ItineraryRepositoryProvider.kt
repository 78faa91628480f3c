/*
 * Builds an ItineraryRepositoryImpl from six DAOs, each resolved by type from the binding context
 * the provider is invoked with. Each of those DAO types needs its own binding in the container, or
 * resolution fails when this provider runs.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ContractDao
import cz.solledor.truck.data.db.ContractStatusUpdateDao
import cz.solledor.truck.data.db.ItineraryDao
import cz.solledor.truck.data.db.ItineraryStatusHistoryDao
import cz.solledor.truck.data.db.ItineraryTrailerDao
import cz.solledor.truck.data.db.NewItineraryDao
import cz.solledor.truck.data.repository.ItineraryRepositoryImpl
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object ItineraryRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ItineraryRepositoryImpl {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ItineraryRepositoryImpl =
        with(bindingKodein as DKodeinAware) {
            // The arguments are positional, so their order must follow the constructor's parameter
            // list; adding a DAO to the repository means adding its lookup here.
            ItineraryRepositoryImpl(
                instance<ItineraryDao>(),
                instance<ItineraryStatusHistoryDao>(),
                instance<ItineraryTrailerDao>(),
                instance<ContractDao>(),
                instance<ContractStatusUpdateDao>(),
                instance<NewItineraryDao>()
            )
        }
}
