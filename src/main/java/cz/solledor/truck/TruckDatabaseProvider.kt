/*
 * Creates the TruckDatabase that the DAO providers look up, using the Context bound in the
 * container.
 */
package cz.solledor.truck

import android.content.Context
import cz.solledor.truck.data.db.TruckDatabase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object TruckDatabaseProvider : (NoArgSimpleBindingKodein<*>) -> TruckDatabase {
    /**
     * Each invocation constructs a new TruckDatabase rather than reusing an existing one.
     */
    override operator fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): TruckDatabase =
        with(bindingKodein as DKodeinAware) { TruckDatabase(instance<Context>()) }
}
