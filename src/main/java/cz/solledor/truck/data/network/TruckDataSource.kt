package cz.solledor.truck.data.network

/**
 * Loads data from the network into the local database; nothing is returned to the caller.
 */
interface TruckDataSource {

    fun fetchAll()
    fun fetchItineraries()
    fun fetchActivities()

}
