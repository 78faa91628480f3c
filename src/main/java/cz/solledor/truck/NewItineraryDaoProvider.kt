/*
 * Supplies NewItineraryDao by resolving TruckDatabase and calling newItineraryDao(); it is one of
 * the DAOs ItineraryRepositoryProvider requests.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.NewItineraryDao
import cz.solledor.truck.data.db.TruckDatabase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object NewItineraryDaoProvider : (NoArgSimpleBindingKodein<*>) -> NewItineraryDao {
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): NewItineraryDao =
        with(bindingKodein as DKodeinAware) { instance<TruckDatabase>().newItineraryDao() }
}
