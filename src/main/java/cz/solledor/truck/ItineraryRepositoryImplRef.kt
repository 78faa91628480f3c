package cz.solledor.truck

import cz.solledor.truck.data.repository.ItineraryRepositoryImpl
import org.kodein.di.TypeReference

/**
 * [ItineraryRepositoryImpl]
 */
class ItineraryRepositoryImplRef : TypeReference<ItineraryRepositoryImpl>()
