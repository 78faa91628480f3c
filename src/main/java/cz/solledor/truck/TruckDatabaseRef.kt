package cz.solledor.truck

import cz.solledor.truck.data.db.TruckDatabase
import org.kodein.di.TypeReference

/**
 * [TruckDatabase]
 */
class TruckDatabaseRef : TypeReference<TruckDatabase>()
