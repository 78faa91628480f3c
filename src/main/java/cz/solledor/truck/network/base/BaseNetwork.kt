package cz.solledor.truck.network.base

import cz.solledor.truck.BuildConfig
import cz.solledor.truck.util.Configuration

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.security.auth.login.LoginException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.komamitsu.retrofit.converter.msgpack.MessagePackConverterFactory

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Each instance builds its own OkHttp client and Retrofit, so every subclass shares the header
 * interceptor, logging and MessagePack conversion.
 */
abstract class BaseNetwork(baseUrl: String) {

    protected var mBaseUrl: String = if (baseUrl.endsWith("/")) baseUrl else baseUrl + "/"

    // Adds the stored hash and nick as query parameters (when both are known) and the common headers
    protected var mHeader: Interceptor = Interceptor { chain ->
        val hash = Configuration.getString("hash", null)
        val login = Configuration.getString("login", null)
        val original = chain.request()

        // The session parameters are added only when both hash and login are stored. Otherwise the
        // URL is sent unchanged.
        val url =
            if (hash != null && login != null) original.url.newBuilder().addQueryParameter("_hash", hash)
                .addQueryParameter("nick", login).build()
            else original.url

        val request = original
            .newBuilder()
            .url(url)
            .addHeader("Version", "1.0.0")
            .addHeader("Platform", "android")
            .addHeader("Accept-Language", Locale.getDefault().language)
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Charset", "utf-8")
            .addHeader("Cache-Control", "no-cache")
            .build()

        chain.proceed(request)
    }

    protected var retrofit: Retrofit

    protected var defaultService: DefaultService

    init {
        // Interceptors run in the order they are added, so the logger sees the request after the
        // header interceptor has rewritten it. Bodies are logged only in debug builds.
        val client = getOkHttpBuilder().addInterceptor(mHeader)
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                )
            ).build()


        // Rx calls are subscribed on the io scheduler, so callers need not add subscribeOn for the
        // network work.
        retrofit =
            Retrofit.Builder().client(client)
                .baseUrl(mBaseUrl)
                .addConverterFactory(MessagePackConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()

        defaultService =
            retrofit.create(DefaultService::class.java)
    }


    protected fun getOkHttpBuilder() = OkHttpClient.Builder()

    /**
     * Unwraps response from [retrofit2.Retrofit] and handles http error codes.
     * Adjust error handling here, if backend returns user-oriented readable message as an error response.
     * @param [response] The response from Retrofit.
     */
    fun <A : Any> checkIfResponseSuccessful(response: Response<A>): Observable<A> {
        return when {
            // Both 401 and 404 are mapped to typed errors before the general success check, so
            // callers can react to an expired login or an unknown unit.
            response.code() == 401 -> Observable.error(LoginException())
            response.code() == 404 -> Observable.error(UnknownUnitException())
            response.isSuccessful -> Observable.just(response.body())
            else -> Observable.error(Throwable(response.raw().toString()))
        }
    }

    /**
     * Handles http error codes of a response from [retrofit2.Retrofit] and emits its raw description on success.
     * Adjust error handling here, if backend returns user-oriented readable message as an error response.
     * @param [response] The response from Retrofit.
     */
    fun <T> checkHeader(
        response: Response<T>
    ): Observable<String> =

        when {
            // Unlike checkIfResponseSuccessful, a 401 here is a plain Exception with the message
            // "401", not a LoginException.
            response.code() == 401 -> Observable.error(Exception("401"))
            response.code() == 404 -> Observable.error(UnknownUnitException())
            // Emits the raw response description (status line and URL), not the body.
            response.isSuccessful -> Observable.just(response.raw().toString())
            else -> Observable.error(Throwable(response.raw().toString()))
        }
}
