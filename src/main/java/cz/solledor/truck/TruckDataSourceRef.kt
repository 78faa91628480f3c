package cz.solledor.truck

import cz.solledor.truck.data.network.TruckDataSource
import org.kodein.di.TypeReference

/**
 * [TruckDataSource]
 */
class TruckDataSourceRef : TypeReference<TruckDataSource>()
