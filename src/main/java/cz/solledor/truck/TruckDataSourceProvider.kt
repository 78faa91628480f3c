/*
 * Builds a new TruckDataSourceImpl on each call, combining the network client with seven DAOs
 * fetched from the container. Its inputs cover itineraries, contracts and user activities, along
 * with the attribute, data and value tables for them.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ContractAttributeDao
import cz.solledor.truck.data.db.ContractDao
import cz.solledor.truck.data.db.ItineraryDao
import cz.solledor.truck.data.db.UserActivityAttributeDao
import cz.solledor.truck.data.db.UserActivityDao
import cz.solledor.truck.data.db.UserActivityDataDao
import cz.solledor.truck.data.db.UserActivityDataValueDao
import cz.solledor.truck.data.network.TruckDataSourceImpl
import cz.solledor.truck.network.TruckNetwork
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Works as a plain function value, so it can be passed wherever a no-argument binding body
 * returning TruckDataSourceImpl is expected.
 */
internal object TruckDataSourceProvider : (NoArgSimpleBindingKodein<*>) -> TruckDataSourceImpl {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): TruckDataSourceImpl {
        val di = bindingKodein as DKodeinAware
        // ContractAttributeDao comes last, after the four user activity DAOs, because the list
        // follows the constructor's parameter order rather than grouping the contract types.
        return TruckDataSourceImpl(
            di.dkodein.Instance(TT(object : TypeReference<TruckNetwork>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<ItineraryDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<ContractDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<UserActivityDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<UserActivityAttributeDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<UserActivityDataDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<UserActivityDataValueDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<ContractAttributeDao>() {}), null))
    }
}
