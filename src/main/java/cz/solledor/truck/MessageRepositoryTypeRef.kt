/*
 * Subclassing TypeReference captures MessageRepository as a full generic type token for Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.repository.MessageRepository

import org.kodein.di.TypeReference

internal class MessageRepositoryTypeRef : TypeReference<MessageRepository>()
