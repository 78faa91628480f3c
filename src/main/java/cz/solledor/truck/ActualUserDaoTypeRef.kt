/*
 * Subclassing TypeReference captures ActualUserDao as a full generic type token for Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ActualUserDao

import org.kodein.di.TypeReference

internal class ActualUserDaoTypeRef : TypeReference<ActualUserDao>()
