/*
 * Subclassing TypeReference captures ActualUnitDao as a full generic type token for Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.db.ActualUnitDao

import org.kodein.di.TypeReference

internal class ActualUnitDaoTypeRef : TypeReference<ActualUnitDao>()
