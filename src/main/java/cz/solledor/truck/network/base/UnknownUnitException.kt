package cz.solledor.truck.network.base

/**
 * Thrown when the server answers a request with 404
 */
class UnknownUnitException: Exception()
