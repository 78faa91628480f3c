/*
 * Subclassing TypeReference captures MessageItemFileDao as a full generic type token for Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.MessageItemFileDao

import org.kodein.di.TypeReference

internal class MessageItemFileDaoTypeRef : TypeReference<MessageItemFileDao>()
