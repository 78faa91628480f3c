/*
 * Checks, without a server, how TruckNetwork's checkIfResponseSuccessful and checkHeader turn HTTP
 * status codes into results. Responses are built locally with Retrofit's Response.error and
 * Response.success.
 */
package cz.solledor.truck.network.base

import cz.solledor.truck.network.TruckNetwork
import javax.security.auth.login.LoginException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseNetworkTest {

    /**
     * No test here sends a request; the URL only serves to build the client.
     */
    private val network = TruckNetwork("http://127.0.0.1")

    /**
     * An error response with the given code, an empty body and no media type.
     */
    private fun failed(code: Int) = Response.error<String>(code, "".toResponseBody(null))

    @Test
    fun checkIfResponseSuccessfulMapsCodes() {
        network.checkIfResponseSuccessful(failed(401)).test().assertError(LoginException::class.java)
        network.checkIfResponseSuccessful(failed(404)).test().assertError(UnknownUnitException::class.java)
        network.checkIfResponseSuccessful(failed(500)).test().assertError { it.message!!.contains("code=500") }
        network.checkIfResponseSuccessful(Response.success("body")).test().assertValue("body")
    }

    @Test
    fun checkHeaderMapsCodes() {
        // Unlike checkIfResponseSuccessful, checkHeader does not turn a 401 into LoginException.
        // It gives a plain error whose message is the code alone.
        network.checkHeader(failed(401)).test().assertError { it !is LoginException && it.message == "401" }
        network.checkHeader(failed(404)).test().assertError(UnknownUnitException::class.java)
        network.checkHeader(failed(503)).test().assertError { it.message!!.contains("code=503") }
        // On success, checkHeader gives text that contains code=200 rather than the body.
        network.checkHeader(Response.success("body")).test().assertValue { it.contains("code=200") }
    }
}
