/*
 * Captures ItineraryRepository as a type token for container lookups.
 */
package cz.solledor.truck

import cz.solledor.truck.data.repository.ItineraryRepository
import org.kodein.di.TypeReference

class ItineraryRepositoryRef : TypeReference<ItineraryRepository>()
