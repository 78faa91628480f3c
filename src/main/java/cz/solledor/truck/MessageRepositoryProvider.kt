/*
 * Builds a new MessageRepositoryImp on each call from four untagged container bindings: the
 * network client plus the message item, message file and unit DAOs.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ActualUnitDao
import cz.solledor.truck.data.db.MessageItemDao
import cz.solledor.truck.data.db.MessageItemFileDao
import cz.solledor.truck.data.repository.MessageRepositoryImp
import cz.solledor.truck.network.TruckNetwork
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MessageRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> MessageRepositoryImp {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): MessageRepositoryImp {
        val di = bindingKodein as DKodeinAware
        // Each dependency is a separate lookup keyed by an anonymous TypeReference, so the full
        // generic type survives erasure, and the argument order must follow the constructor's
        // parameters.
        return MessageRepositoryImp(
            di.dkodein.Instance(TT(object : TypeReference<TruckNetwork>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<MessageItemDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<MessageItemFileDao>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<ActualUnitDao>() {}), null))
    }
}
