/*
 * Subclassing TypeReference captures MessageItemDao as a full generic type token for Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.MessageItemDao

import org.kodein.di.TypeReference

internal class MessageItemDaoTypeRef : TypeReference<MessageItemDao>()
