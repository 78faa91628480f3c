package cz.solledor.truck

import cz.solledor.truck.network.TruckNetwork
import org.kodein.di.TypeReference

/**
 * [TruckNetwork]
 */
class TruckNetworkRef : TypeReference<TruckNetwork>()
