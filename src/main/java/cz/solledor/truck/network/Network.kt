/*
 * Declares the app's server operations in terms of its own entities and request objects, each
 * answering with an RxJava Observable. Results are typed as bare entities, while NetworkService
 * returns them wrapped in Retrofit Response and takes every value as a separate multipart part.
 * Calls typed Observable<Any> declare no usable result body.
 */
package cz.solledor.truck.network

import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.ActualUser
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.NewItinerary
import cz.solledor.truck.data.network.request.LoginRequest
import cz.solledor.truck.data.network.response.ActivitiesResponse
import cz.solledor.truck.data.network.response.CreateItineraryResponse
import cz.solledor.truck.data.network.response.DriversResponse
import cz.solledor.truck.data.network.response.GpsUnit
import cz.solledor.truck.data.network.response.ItinerariesResponse
import cz.solledor.truck.data.network.response.SendActivityResponse
import cz.solledor.truck.data.network.response.ServiceCaseResponse
import cz.solledor.truck.data.network.response.StatusUpdateResponse
import cz.solledor.truck.data.network.response.UnitsResponse
import cz.solledor.truck.data.network.response.UserActivityDataResponse

import io.reactivex.Observable

interface Network {
    fun login(login: LoginRequest): Observable<ActualUser>
    fun logout(token: String, hash: String, login: String): Observable<Any>
    fun getUnits(): Observable<UnitsResponse>
    fun getActivities(): Observable<ActivitiesResponse>
    fun getActivityData(itineraryId: Int): Observable<UserActivityDataResponse>
    /**
     * Takes no unit id, although the matching NetworkService call needs one, so the unit must come
     * from state outside these parameters; getAllMessages works the same way.
     */
    fun getItineraries(): Observable<ItinerariesResponse>
    fun changeItineraryStatus(statusHistory: ItineraryStatusHistory): Observable<StatusUpdateResponse>
    fun updateTrailer(trailerHistory: ItineraryTrailer): Observable<Any>
    /**
     * Takes free-form string attributes, the same shape as the QueryMap overload of
     * NetworkService.sendActivity.
     */
    fun sendActivity(attrs: Map<String, String>): Observable<SendActivityResponse>
    fun getAllMessages(): Observable<ActualUnit>
    fun sendMessage(messageItem: MessageItem): Observable<ActualUnit>
    fun setMessagesAsRead(messageItem: MessageItem): Observable<Any>
    fun createItinerary(createItineraryRequest: NewItinerary): Observable<CreateItineraryResponse>
    fun setDriver(driverId: Int, itineraryId: Int): Observable<Any>
    fun getDrivers(): Observable<DriversResponse>
    fun changeUnit(gpsUnit: GpsUnit): Observable<Any>
    fun getServiceCase(id: Int): Observable<ServiceCaseResponse>
    /**
     * The service call also needs itinerary id and status parts, which must come from the contract
     * here, since only the contract and the timestamp are passed.
     */
    fun changeContractStatus(contract: Contract, timestamp: Int): Observable<StatusUpdateResponse>
    fun sendRegistrationToken(token: String, oldToken: String): Observable<Any>
    fun notificationAck(
        login: LoginRequest,
        token: String,
        msg: String,
        desc: String
    ): Observable<Any>

    fun logItiDetail(itineraryId: Int): Observable<Any>

}
