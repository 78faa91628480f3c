package cz.solledor.truck.data.network

/**
 * Loads data from the network into the local database; nothing is returned to the caller.
 */
interface TruckDataSource {

    fun fetchAll()
    fun fetchItineraries()
    fun fetchActivities()

    /** Drops the requests in flight; an answer that is being stored is stored before this returns. */
    fun cancel()

}
