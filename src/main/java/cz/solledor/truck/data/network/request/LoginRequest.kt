/*
 * Carries a login, password and token alongside fixed app, brand, OS and version values.
 */
package cz.solledor.truck.data.network.request

class LoginRequest {
    val appId = "7"
    val brandId = 1
    var login: String = ""
    var password: String = ""
    var token: String = ""
    val osId = "1"
    val version = 16
}
