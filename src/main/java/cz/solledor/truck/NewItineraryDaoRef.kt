package cz.solledor.truck

import cz.solledor.truck.data.db.NewItineraryDao
import org.kodein.di.TypeReference

/**
 * [NewItineraryDao]
 */
class NewItineraryDaoRef : TypeReference<NewItineraryDao>()
