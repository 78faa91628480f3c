/*
 * Captures ActualUnitRepository as a type token for container lookups.
 */
package cz.solledor.truck

import cz.solledor.truck.data.repository.ActualUnitRepository
import org.kodein.di.TypeReference

class ActualUnitRepositoryRef : TypeReference<ActualUnitRepository>()
