/*
 * Captures ActualUserRepository as a type token for container lookups.
 */
package cz.solledor.truck

import cz.solledor.truck.data.repository.ActualUserRepository
import org.kodein.di.TypeReference

class ActualUserRepositoryRef : TypeReference<ActualUserRepository>()
