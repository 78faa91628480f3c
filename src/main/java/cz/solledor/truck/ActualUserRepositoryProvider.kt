/*
 * Builds a new ActualUserRepositoryImpl on each call from two untagged container bindings, the
 * network client and the user DAO.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ActualUserDao
import cz.solledor.truck.data.repository.ActualUserRepositoryImpl
import cz.solledor.truck.network.TruckNetwork
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ActualUserRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ActualUserRepositoryImpl {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ActualUserRepositoryImpl {
        val di = bindingKodein as DKodeinAware
        // Resolves the network client before the DAO and passes both positionally, in the
        // constructor's parameter order.
        return ActualUserRepositoryImpl(
            di.dkodein.Instance(TT(object : TypeReference<TruckNetwork>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<ActualUserDao>() {}), null))
    }
}
