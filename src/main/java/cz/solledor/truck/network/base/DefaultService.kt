/*
 * Empty Retrofit service interface with no endpoints, which BaseNetwork instantiates.
 */
package cz.solledor.truck.network.base

interface DefaultService
