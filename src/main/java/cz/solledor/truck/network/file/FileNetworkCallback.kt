/*
 * Declares one login operation that takes a LoginRequest and returns a String.
 */
package cz.solledor.truck.network.file

import cz.solledor.truck.data.network.request.LoginRequest

interface FileNetworkCallback{
    fun login(login: LoginRequest):String
}
