/*
 * Retrofit definition of the client's HTTP API. Every method is a POST to an endpoint under
 * cnt/mobTruck, and Retrofit generates the implementation. Methods marked Multipart send each
 * RequestBody argument as a form part named by its Part annotation, so callers must wrap every
 * value, numbers included, in a RequestBody. Each call returns an RxJava Observable of Retrofit
 * Response, so HTTP error statuses arrive as a Response to inspect and not as an error signal; the
 * error signal is left for I/O and conversion failures. Part names are short codes shared among
 * endpoints, so a part's meaning depends on the call.
 */
package cz.solledor.truck.network

import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.ActualUser
import cz.solledor.truck.data.network.response.ActivitiesResponse
import cz.solledor.truck.data.network.response.CreateItineraryResponse
import cz.solledor.truck.data.network.response.DriversResponse
import cz.solledor.truck.data.network.response.ItinerariesResponse
import cz.solledor.truck.data.network.response.SendActivityResponse
import cz.solledor.truck.data.network.response.ServiceCaseResponse
import cz.solledor.truck.data.network.response.StatusUpdateResponse
import cz.solledor.truck.data.network.response.UnitsResponse
import cz.solledor.truck.data.network.response.UserActivityDataResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface NetworkService {
    /**
     * Sends the login and password along with the app, brand and OS identifiers, a token and the
     * version; sendRegistrationToken and notificationAck reuse the same part names for those
     * identifiers.
     */
    @POST("cnt/mobTruck/login")
    @Multipart
    fun login(
        @Part("ad") login: RequestBody,
        @Part("ac") password: RequestBody,
        @Part("ag") appId: RequestBody,
        @Part("ae") brandId: RequestBody,
        @Part("af") osId: RequestBody,
        @Part("ab") token: RequestBody,
        @Part("aak") version: RequestBody
    ): Observable<Response<ActualUser>>


    @POST("cnt/mobTruck/logout")
    @Multipart
    fun logout(
        @Part("ag") appId: RequestBody,
        @Part("ab") token: RequestBody,
        @Part("_hash") hash: RequestBody,
        @Part("nick") login: RequestBody,
    ): Observable<Response<Any>>

    /**
     * With no Multipart annotation and no parameters, this posts an empty body; getActivities and
     * getDrivers do the same.
     */
    @POST("cnt/mobTruck/getUnitList")
    fun getUnits(): Observable<Response<UnitsResponse>>

    @POST("cnt/mobTruck/getActivityList")
    fun getActivities(): Observable<Response<ActivitiesResponse>>

    @POST("cnt/mobTruck/getActivityDataList")
    @Multipart
    fun getActivityData(@Part("ak") itineraryId: RequestBody): Observable<Response<UserActivityDataResponse>>

    @POST("cnt/mobTruck/getItineraryList")
    @Multipart
    fun getItineraries(@Part("ah") unitId: RequestBody): Observable<Response<ItinerariesResponse>>

    @POST("cnt/mobTruck/changeItineraryStatus")
    @Multipart
    fun changeItineraryStatus(
        @Part("abb") status: RequestBody,
        @Part("ak") objectId: RequestBody,
        @Part("ai") timestamp: RequestBody
    ): Observable<Response<StatusUpdateResponse>>

    @POST("cnt/mobTruck/updateTrailer")
    @Multipart
    fun updateTrailer(@Part("abc") trailerName: RequestBody, @Part("ak") id: RequestBody): Observable<Response<Any>>

    /**
     * This overload sends the attributes as URL query parameters, not in the body, to the same
     * endpoint as the multipart overload below; Kotlin picks the overload by argument types.
     */
    @POST("cnt/mobTruck/saveActivity")
    fun sendActivity(
        @QueryMap attrs: Map<String, String>,
    ): Observable<Response<SendActivityResponse>>


    @POST("cnt/mobTruck/saveActivity")
    @Multipart
    fun sendActivity(
        @Part("ad_a") activityId: RequestBody,
        @Part("ad_d") time: RequestBody,
    ): Observable<Response<SendActivityResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths elsewhere; notificationAck does the same.
     */
    @POST("/cnt/mobTruck/getNew")
    @Multipart
    fun getAllMessages(@Part("gps_unit_id") actualUnitId: RequestBody): Observable<Response<ActualUnit>>

    /**
     * All six parts are non-null RequestBody values, so a message without files must still send
     * some body for the files part.
     */
    @POST("cnt/mobTruck/sendMessage")
    @Multipart
    fun sendMessage(
        @Part("aas") message: RequestBody,
        @Part("aau") files: RequestBody,
        @Part("ai") createTime: RequestBody,
        @Part("aav") explicitConfirmation: RequestBody,
        @Part("aaz") uuid: RequestBody,
        @Part("ah") unitSystemId: RequestBody,
    ): Observable<Response<ActualUnit>>

    @POST("cnt/mobTruck/setMessagesAsRead")
    @Multipart
    fun setMessagesAsRead(@Part("ak") messageId: RequestBody): Observable<Response<Any>>

    @POST("cnt/mobTruck/createItinerary")
    @Multipart
    fun createItinerary(
        @Part("an") uLatitude: RequestBody,
        @Part("ao") uLongitude: RequestBody,
        @Part("ah") unitId: RequestBody,
        @Part("ai") uTimestamp: RequestBody
    ): Observable<Response<CreateItineraryResponse>>

    @POST("cnt/mobTruck/setDriver")
    @Multipart
    fun setDriver(@Part("abf") driverId: RequestBody, @Part("ak") itineraryId: RequestBody): Observable<Response<Any>>

    @POST("cnt/mobTruck/getDriver")
    fun getDrivers(): Observable<Response<DriversResponse>>

    @POST("cnt/mobTruck/changeDriver")
    @Multipart
    fun changeUnit(@Part("ah") unitId: RequestBody): Observable<Response<Any>>

    @POST("cnt/mobTruck/getServiceCase2")
    @Multipart
    fun getServiceCase(@Part("ak") status: RequestBody): Observable<Response<ServiceCaseResponse>>

    /**
     * All four parts are required together; ai carries a timestamp here, as it does in
     * changeItineraryStatus and createItinerary.
     */
    @POST("cnt/mobTruck/changeContractStatus")
    @Multipart
    fun changeContractStatus(
        @Part("abd") contractId: RequestBody,
        @Part("ak") itineraryId: RequestBody,
        @Part("ai") timestamp: RequestBody,
        @Part("abb") status: RequestBody
    ): Observable<Response<StatusUpdateResponse>>

    /**
     * The previous and the current registration token go in separate parts, so both reach the
     * server in one call.
     */
    @POST("cnt/mobTruck/pushNotification")
    @Multipart
    fun sendRegistrationToken(
        @Part("ag") appId: RequestBody,
        @Part("aak") appVersion: RequestBody,
        @Part("af") osID: RequestBody,
        @Part("ae") brandId: RequestBody,
        @Part("al") oldToken: RequestBody,
        @Part("ab") newToken: RequestBody,
    ): Observable<Response<Any>>


    @POST("/cnt/mobTruck/notificationAck")
    @Multipart
    fun notificationAck(
        @Part("ag") appId: RequestBody,
        @Part("ae") brandId: RequestBody,
        @Part("af") osId: RequestBody,
        @Part("ab") token: RequestBody,
        @Part("aak") appVersion: RequestBody,
        @Part("msg") msg: RequestBody,
        @Part("desc") desc: RequestBody
    ): Observable<Response<Any>>

    @POST("cnt/mobTruck/logDetail")
    @Multipart
    fun logItiDetail(@Part("ak") itineraryId: RequestBody): Observable<Response<Any>>
}
