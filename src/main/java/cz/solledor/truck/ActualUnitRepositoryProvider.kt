/*
 * Builds a new ActualUnitRepositoryImpl on each call from the untagged ActualUnitDao binding,
 * resolved through the container.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ActualUnitDao
import cz.solledor.truck.data.repository.ActualUnitRepositoryImpl
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ActualUnitRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ActualUnitRepositoryImpl {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ActualUnitRepositoryImpl {
        val di = bindingKodein as DKodeinAware
        // The anonymous TypeReference keeps the generic type at runtime for the lookup, and the
        // null tag selects the untagged binding.
        return ActualUnitRepositoryImpl(
            di.dkodein.Instance(TT(object : TypeReference<ActualUnitDao>() {}), null))
    }
}
