/*
 * Captures MessageRepository as a type token for container lookups.
 */
package cz.solledor.truck

import cz.solledor.truck.data.repository.MessageRepository
import org.kodein.di.TypeReference

class MessageRepositoryRef : TypeReference<MessageRepository>()
