package cz.solledor.truck

import cz.solledor.truck.data.db.ItineraryStatusHistoryDao
import org.kodein.di.TypeReference

/**
 * [ItineraryStatusHistoryDao]
 */
class ItineraryStatusHistoryDaoRef : TypeReference<ItineraryStatusHistoryDao>()
