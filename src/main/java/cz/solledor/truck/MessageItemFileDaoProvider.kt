/*
 * Supplies MessageItemFileDao from the container: each call resolves the untagged TruckDatabase
 * binding and returns its messageItemFileDao().
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.MessageItemFileDao
import cz.solledor.truck.data.db.TruckDatabase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MessageItemFileDaoProvider : (NoArgSimpleBindingKodein<*>) -> MessageItemFileDao {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): MessageItemFileDao {
        // Throws ClassCastException unless the binding context also implements DKodeinAware.
        val di = bindingKodein as DKodeinAware
        return di.dkodein.Instance(TT(object : TypeReference<TruckDatabase>() {}), null).messageItemFileDao()
    }
}
