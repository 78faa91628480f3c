/*
 * Subclassing TypeReference captures ActualUserRepositoryImpl as a full generic type token for
 * Kodein.
 */
package cz.solledor.truck

import cz.solledor.truck.data.repository.ActualUserRepositoryImpl

import org.kodein.di.TypeReference

internal class ActualUserRepositoryImplTypeRef : TypeReference<ActualUserRepositoryImpl>()
