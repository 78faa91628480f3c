/*
 * Subclassing TypeReference captures TruckDataSourceImpl as a full generic type token for Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.network.TruckDataSourceImpl

import org.kodein.di.TypeReference

internal class TruckDataSourceImplTypeRef : TypeReference<TruckDataSourceImpl>()
