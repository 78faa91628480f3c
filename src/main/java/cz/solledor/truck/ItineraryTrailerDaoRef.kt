package cz.solledor.truck

import cz.solledor.truck.data.db.ItineraryTrailerDao
import org.kodein.di.TypeReference

/**
 * [ItineraryTrailerDao]
 */
class ItineraryTrailerDaoRef : TypeReference<ItineraryTrailerDao>()
