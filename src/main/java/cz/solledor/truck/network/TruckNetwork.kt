/*
 * Turns the app's domain objects and plain values into text/plain request parts, calls the
 * matching endpoint on a Retrofit-generated NetworkService, and returns the resulting RxJava
 * Observable. Each response stream is passed through BaseNetwork's checkIfResponseSuccessful with
 * concatMap, so every emission is handled in order, one inner Observable at a time. The only state
 * shared between calls is the service proxy built once from the inherited retrofit instance.
 * getAllMessages and getItineraries also read the "messageUnit" setting from Configuration each
 * time they are called, so a changed unit takes effect on the next request without rebuilding this
 * object.
 */
package cz.solledor.truck.network

import android.util.Log

import cz.solledor.truck.App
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
import cz.solledor.truck.network.base.BaseNetwork
import cz.solledor.truck.util.Configuration

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Truck simple network call implementation
 */
class TruckNetwork(baseUrl: String) : BaseNetwork(baseUrl), Network {
    /**
     * Built once per instance from the retrofit instance that BaseNetwork sets up from baseUrl,
     * and shared by every call below.
     */
    private val mService: NetworkService = retrofit.create(NetworkService::class.java)

    /**
     * Only the message's systemId is sent, as its string form, so other MessageItem fields do not
     * affect this request.
     */
    override fun setMessagesAsRead(messageItem: MessageItem): Observable<Any> {
        return mService
                .setMessagesAsRead(messageItem.systemId.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
                .concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * Arguments go to NetworkService by position in the order appId, brandId, osId, token,
     * version, msg, desc. The token sent is the separate parameter, not request.token as login
     * uses. The numeric brandId and version are sent as their decimal strings.
     */
    override fun notificationAck(request: LoginRequest,
                                 token: String,
                                 msg: String,
                                 desc: String): Observable<Any> {
        return mService
                .notificationAck(
                        request.appId.toRequestBody("text/plain".toMediaTypeOrNull()),
                        request.brandId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                        request.osId.toRequestBody("text/plain".toMediaTypeOrNull()),
                        token.toRequestBody("text/plain".toMediaTypeOrNull()),
                        request.version.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                        msg.toRequestBody("text/plain".toMediaTypeOrNull()),
                        desc.toRequestBody("text/plain".toMediaTypeOrNull())
                )
                .concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * Named arguments bind each part to its NetworkService parameter, so reordering these lines
     * does not change what the server receives.
     */
    override fun login(request: LoginRequest): Observable<ActualUser> {
        return mService
                .login(
                        login = request.login.toRequestBody("text/plain".toMediaTypeOrNull()),
                        password = request.password.toRequestBody("text/plain".toMediaTypeOrNull()),
                        appId = request.appId.toRequestBody("text/plain".toMediaTypeOrNull()),
                        brandId = request.brandId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                        osId = request.osId.toRequestBody("text/plain".toMediaTypeOrNull()),
                        token = request.token.toRequestBody("text/plain".toMediaTypeOrNull()),
                        version = request.version.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                )
                .concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * The app id comes from the App constant rather than from a request object, so only the token,
     * hash and login vary per call.
     */
    override fun logout(token: String, hash: String, login: String): Observable<Any> {
        return mService
                .logout(
                        App.APP_ID.toRequestBody("text/plain".toMediaTypeOrNull()),
                        token.toRequestBody("text/plain".toMediaTypeOrNull()),
                        hash.toRequestBody("text/plain".toMediaTypeOrNull()),
                        login.toRequestBody("text/plain".toMediaTypeOrNull())
                )
                .concatMap { checkIfResponseSuccessful(it) }
    }


    /**
     * The unit id comes from the "messageUnit" setting and falls back to "0" when it has never
     * been stored.
     */
    override fun getAllMessages(): Observable<ActualUnit> {
        val unitId = Configuration.getString("messageUnit", "0")
        return mService.getAllMessages(unitId.toString().toRequestBody("text/plain".toMediaTypeOrNull())).concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * Only unitId is taken from the GpsUnit; any other fields on it are ignored.
     */
    override fun changeUnit(gpsUnit: GpsUnit): Observable<Any> {
        return mService.changeUnit(
                unitId = gpsUnit.unitId.toString().toRequestBody("text/plain".toMediaTypeOrNull())).concatMap { checkIfResponseSuccessful(it) }
    }

    override fun getActivities(): Observable<ActivitiesResponse> {
        return mService.getActivities()
                .concatMap { checkIfResponseSuccessful(it) }
    }

    override fun getUnits(): Observable<UnitsResponse> {
        return mService.getUnits()
                .concatMap { checkIfResponseSuccessful(it) }
    }

    override fun getDrivers(): Observable<DriversResponse> {
        return mService.getDrivers()
                .concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * The ids are logged before the request is built, so a log entry appears even if the call
     * later fails.
     */
    override fun setDriver(driverId: Int, itineraryId: Int): Observable<Any> {
        Log.e("SET DRIVER ", "Driver ID $driverId Itinerary ID $itineraryId")
        return mService.setDriver(
                driverId = driverId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                itineraryId = itineraryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        )
                .concatMap { checkIfResponseSuccessful(it) }
    }


    /**
     * The attribute map is handed to the service unchanged, unlike the other calls, which wrap
     * each value in its own text/plain part.
     */
    override fun sendActivity(attrs: Map<String, String>): Observable<SendActivityResponse> {
        return mService.sendActivity(attrs).concatMap { checkIfResponseSuccessful(it) }
    }

    override fun sendMessage(messageItem: MessageItem): Observable<ActualUnit> {
        val message = messageItem.text.toRequestBody("text/plain".toMediaTypeOrNull())
        // The attachment paths are copied into a list and sent as that list's string form, for
        // example "[a.jpg, b.jpg]", or "[]" when there are none, as a single part.
        val attachments = messageItem.uploadedAttachmentFilePaths.toMutableList().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val explicitConfirmation = messageItem.explicitConfirmation.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val createTime = messageItem.createTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val uuid = messageItem.uuid.toRequestBody("text/plain".toMediaTypeOrNull())
        val unitSystemId = messageItem.unitSystemId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // Arguments are positional and createTime comes before explicitConfirmation here, unlike the
        // order they are built in above, so this order must match the NetworkService declaration.
        return mService.sendMessage(message, attachments, createTime, explicitConfirmation, uuid, unitSystemId)
                .concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * Parts are positional: app id, a fixed "16" part, OS id, brand id, then oldToken before the
     * new token. Swapping the last two would register the tokens the wrong way round.
     */
    override fun sendRegistrationToken(token: String, oldToken: String): Observable<Any> {
        return mService.sendRegistrationToken(
                App.APP_ID.toRequestBody("text/plain".toMediaTypeOrNull()),
                "16".toRequestBody("text/plain".toMediaTypeOrNull()),
                App.OS_ID.toRequestBody("text/plain".toMediaTypeOrNull()),
                App.BRAND_ID.toRequestBody("text/plain".toMediaTypeOrNull()),
                oldToken.toRequestBody("text/plain".toMediaTypeOrNull()),
                token.toRequestBody("text/plain".toMediaTypeOrNull())
        )
                .concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * The !! throws if Configuration returns null, so a null from the settings store fails here
     * before any request is sent. When the key is absent, the "0" default is used.
     */
    override fun getItineraries(): Observable<ItinerariesResponse> {
        val unitId = Configuration.getString("messageUnit", "0")!!.toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.getItineraries(unitId).concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * The integer id is sent as its decimal text, for example 42 becomes "42".
     */
    override fun getServiceCase(id: Int): Observable<ServiceCaseResponse> {
        val caseId = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.getServiceCase(caseId).concatMap { checkIfResponseSuccessful(it) }
    }

    override fun getActivityData(itineraryId: Int): Observable<UserActivityDataResponse> {
        val itinerary = itineraryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.getActivityData(itinerary).concatMap { checkIfResponseSuccessful(it) }
    }


    /**
     * Each history field is sent as its toString form, for example newValue 3 becomes "3". The
     * three parts are positional in the order value, object id, timestamp.
     */
    override fun changeItineraryStatus(statusHistory: ItineraryStatusHistory): Observable<StatusUpdateResponse> {
        val newValue = statusHistory.newValue.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val objectId = statusHistory.objectId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val timestamp = statusHistory.timestamp.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.changeItineraryStatus(
                newValue,
                objectId,
                timestamp
        ).concatMap { checkIfResponseSuccessful(it) }

    }

    /**
     * The entry's value goes out as the trailerName part and its id as the id part; named
     * arguments keep that mapping explicit.
     */
    override fun updateTrailer(trailerHistory: ItineraryTrailer): Observable<Any> {
        val value = trailerHistory.value.toRequestBody("text/plain".toMediaTypeOrNull())
        val id = trailerHistory.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.updateTrailer(
                trailerName = value,
                id = id
        ).concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * The timestamp comes from the caller rather than from the contract, so the status time sent
     * can differ from any time stored on the entity. The parts go positionally as contract id,
     * itinerary id, time, status.
     */
    override fun changeContractStatus(contract: Contract, timestamp: Int): Observable<StatusUpdateResponse> {
        val contractId = contract.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val itineraryId = contract.itineraryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val time = timestamp.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val status = contract.status.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.changeContractStatus(contractId, itineraryId, time, status).concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * Coordinates, unit id and timestamp are converted with toString before sending, so the server
     * receives each number in Kotlin's default text form.
     */
    override fun createItinerary(createItineraryRequest: NewItinerary): Observable<CreateItineraryResponse> {
        val latitude = createItineraryRequest.lat.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val longitude = createItineraryRequest.lng.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val unitIdPart = createItineraryRequest.unitId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val timestampPart = createItineraryRequest.timestamp.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.createItinerary(
                uLatitude = latitude,
                uLongitude = longitude,
                unitId = unitIdPart,
                uTimestamp = timestampPart
        ).concatMap { checkIfResponseSuccessful(it) }
    }

    /**
     * Only the itinerary id is sent; the caller gets a stream that has passed through the same
     * response check as every other call.
     */
    override fun logItiDetail(itineraryId: Int): Observable<Any> {
        val id = itineraryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return mService.logItiDetail(itineraryId = id).concatMap { checkIfResponseSuccessful(it) }
    }
}
