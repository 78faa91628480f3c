package cz.solledor.truck

import cz.solledor.truck.data.db.ItineraryDao
import org.kodein.di.TypeReference

/**
 * [ItineraryDao]
 */
class ItineraryDaoRef : TypeReference<ItineraryDao>()
