/*
 * Each request is routed by the last segment of its path: login, uploadFile and download are
 * handled on their own, and every other name goes to answer once user() has checked that the _hash
 * session maps to the nick sent. handle is synchronized, so requests run one at a time against the
 * shared FleetState, and lastId gives each new itinerary, message, file and activity-data record
 * its id. A Fail becomes its status code with no body; any other throwable prints its trace and
 * gives 500. start must run before url or stop, since http is lateinit.
 */
package cz.solledor.truck.stub

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.ResponseBody.Companion.toResponseBody

import org.msgpack.jackson.dataformat.MessagePackFactory

/**
 * Stands in for the fleet server the app talks to (cnt/mobTruck/... endpoints of NetworkService and
 * FileNetworkService), which cannot be had here. Listens on 127.0.0.1, reads multipart parts and query
 * parameters, answers with MessagePack maps keyed as the app's @JsonProperty names, and keeps its state
 * in memory, seeded from stubs/fleet-seed.json.
 */
class FleetServer(seedFile: String = SEED) {
    val state: FleetState = ObjectMapper().readValue(File(seedFile), FleetState::class.java)
    private lateinit var http: HttpServer
    private var lastId = 1000 // ids the server gives start above the seed's
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(port: Int = 0): FleetServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private class Fail(val code: Int) : Exception()

    private class Request(val fields: Map<String, String>, val fileName: String?, val file: ByteArray?) {
        operator fun get(key: String) = fields[key] ?: throw Fail(400)
        fun int(key: String) = get(key).toIntOrNull() ?: throw Fail(400)
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val (code, body, type) = try {
            val r = read(ex)
            when (val name = ex.requestURI.path.substringAfterLast('/')) {
                "login" -> Triple(200, pack(login(r)), MSGPACK)
                "uploadFile" -> Triple(200, "[\"${upload(r)}\"]".toByteArray(), "text/plain")
                "download" -> Triple(200, download(r), "application/octet-stream")
                else -> Triple(200, pack(answer(name, r, user(r))), MSGPACK)
            }
        } catch (e: Fail) {
            Triple(e.code, null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            Triple(500, null, null)
        }
        if (body == null) ex.sendResponseHeaders(code, -1) else {
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.write(body)
        }
        ex.close()
    }

    /** Query parameters and multipart parts together; a part with a file name is the uploaded file. */
    private fun read(ex: HttpExchange): Request {
        val fields = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('='))
        }.toMutableMap()
        var fileName: String? = null
        var file: ByteArray? = null
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("multipart/")) {
            val reader = MultipartReader(ex.requestBody.readBytes().toResponseBody(type.toMediaType()))
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val partFile = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (partFile == null) fields[name] = part.body.readUtf8()
                else { fileName = partFile; file = part.body.readByteArray() }
            }
        }
        return Request(fields, fileName, file)
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    /** The user whose hash and nick the request carries (as query parameters or parts), else 401. */
    private fun user(r: Request): User {
        val login = state.sessions[r.fields["_hash"]]?.takeIf { it == r.fields["nick"] } ?: throw Fail(401)
        return state.users.first { it.login == login }
    }

    private fun login(r: Request): Map<String, Any?> {
        val user = state.users.firstOrNull { it.login == r["ad"] && it.password == r["ac"] } ?: throw Fail(401)
        val hash = UUID.randomUUID().toString()
        state.sessions[hash] = user.login
        user.token = r.fields["ab"] ?: ""
        return mapOf("1" to user.groupId, "2" to user.groupTitle, "3" to user.terms, "4" to user.countryCode,
            "5" to user.permission, "6" to hash, "76" to user.version, "85" to user.mode)
    }

    private fun upload(r: Request): Int {
        user(r)
        val file = StoredFile(++lastId, File(r.fileName ?: throw Fail(400)).name, upload = r.file)
        state.files.add(file)
        return file.id
    }

    private fun download(r: Request): ByteArray {
        user(r)
        return file(r.int("f")).bytes
    }

    private fun answer(name: String, r: Request, user: User): Any = when (name) {
        "logout" -> OK.also { state.sessions.remove(r["_hash"]) }
        "pushNotification" -> OK.also { user.token = r["ab"] }
        "notificationAck" -> OK.also { state.acknowledged.add(r["msg"]) }
        "getUnitList" -> mapOf("145" to state.units.map { mapOf("14" to it.id, "8" to it.name) })
        "changeDriver" -> OK.also { unit(r.int("ah")).let { user.unitId = it.id; it.driver = user.name } }
        "getDriver" -> mapOf("145" to state.drivers.map { mapOf("21" to it.id, "2" to it.name) })
        "setDriver" -> OK.also { itinerary(r.int("ak")).driverId = driver(r.int("abf")).id }
        "getActivityList" -> mapOf("145" to state.activities.map { a ->
            mapOf("21" to a.id, "2" to a.title, "141" to a.flag, "84" to a.attributes.map {
                mapOf("21" to it.id, "2" to it.title, "78" to it.type, "12" to it.position, "141" to it.flag)
            })
        })
        "getItineraryList" -> unitFor(user, r.int("ah")).let { u ->
            mapOf("145" to state.itineraries.filter { it.unitId == u.id }.map { itineraryOut(it) })
        }
        "logDetail" -> OK.also { state.detailLogs.add(itinerary(r.int("ak")).id) }
        "getServiceCase2" -> itinerary(r.int("ak")).let { i ->
            mapOf("145" to listOf(mapOf("21" to i.id, "2" to i.name, "84" to listOf(
                mapOf("2" to "Driver", "104" to state.drivers.firstOrNull { it.id == i.driverId }?.name),
                mapOf("2" to "Trailer", "104" to i.trailer)))),
                "33" to i.contracts.map { contractOut(it) })
        }
        "changeItineraryStatus" -> itinerary(r.int("ak")).let {
            it.status = r.int("abb")
            mapOf("21" to it.id, "37" to it.status)
        }
        "changeContractStatus" -> contract(r.int("abd")).let {
            it.status = r.int("abb")
            mapOf("21" to it.id, "37" to it.status)
        }
        "updateTrailer" -> OK.also { itinerary(r.int("ak")).trailer = r["abc"] }
        "createItinerary" -> Itinerary(++lastId, "New itinerary", unit(r.int("ah")).id, Itinerary.NEW, r.int("ai"),
            endAddress = "${r["an"]}, ${r["ao"]}").let {
            state.itineraries.add(it)
            mapOf("21" to it.id, "37" to it.status)
        }
        "saveActivity" -> saveActivity(r, user)
        "getActivityDataList" -> itinerary(r.int("ak")).let { i ->
            mapOf("145" to state.activityData.filter { it.itineraryId == i.id }.map { d ->
                mapOf("21" to d.id, "133" to d.activityId, "38" to d.objectId, "169" to d.objectType, "40" to d.timestamp,
                    "156" to d.values.map { mapOf("170" to it.key, "160" to it.value, "156" to d.id) })
            })
        }
        "getNew" -> {
            val id = r.int("gps_unit_id")
            if (id == 0 && user.unitId == 0) mapOf("14" to 0, "2" to "", "9" to "", "55" to 0, "140" to listOf<Any>())
            else unitFor(user, id).let { u -> unitOut(u, state.messages.filter { it.unitId == u.id }) }
        }
        "sendMessage" -> {
            val unit = unit(r.int("ah"))
            val names = ObjectMapper().readValue(r["aau"], List::class.java).map { (it as Map<*, *>)["name"].toString() }
            val message = Message(++lastId, unit.id, r["aas"], Message.SOURCE_DRIVER, Message.STATUS_SENT,
                r.int("ai"), user.login, "Dispatch", r.int("aav"), names.map { file(it.toInt()).id }.toMutableList())
            state.messages.add(message)
            unitOut(unit, listOf(message))
        }
        "setMessagesAsRead" -> OK.also {
            val message = state.messages.firstOrNull { it.id == r.int("ak") } ?: throw Fail(404)
            message.status = Message.STATUS_READ
            message.readTime = format(Instant.now().epochSecond)
        }
        else -> throw Fail(404)
    }

    /** Query map (ad_a, ad_d, ad_f, ad_c, ad_e<attribute id>) or the two parts ad_a and ad_d. */
    private fun saveActivity(r: Request, user: User): Map<String, Any?> {
        val activity = state.activities.firstOrNull { it.id == r.int("ad_a") }
            ?: return mapOf("145" to listOf("Unknown activity ${r["ad_a"]}"))
        val type = r.fields["ad_f"]?.toInt() ?: ActivityData.UNIT
        val contract = r.fields["ad_c"]?.let { contract(it.toInt()) }
        val itinerary = if (contract != null) state.itineraries.first { contract in it.contracts }
            else state.itineraries.firstOrNull { it.unitId == user.unitId && it.status == Itinerary.ACTIVE }
        val data = ActivityData(++lastId, activity.id, contract?.id ?: user.unitId, type, r.int("ad_d"), itinerary?.id,
            activity.attributes.filter { r.fields["ad_e${it.id}"] != null }.associate { it.id to r["ad_e${it.id}"] }.toMutableMap())
        state.activityData.add(data)
        state.units.firstOrNull { it.id == user.unitId }?.activity = activity.title
        return mapOf("145" to listOf<String>(), "38" to data.id)
    }

    private fun unit(id: Int) = state.units.firstOrNull { it.id == id } ?: throw Fail(404)
    private fun driver(id: Int) = state.drivers.firstOrNull { it.id == id } ?: throw Fail(404)
    private fun itinerary(id: Int) = state.itineraries.firstOrNull { it.id == id } ?: throw Fail(404)
    private fun contract(id: Int) = state.itineraries.flatMap { it.contracts }.firstOrNull { it.id == id } ?: throw Fail(404)
    private fun file(id: Int) = state.files.firstOrNull { it.id == id } ?: throw Fail(404)

    /** Unit 0 means the user's own unit; a unit named by id becomes the user's unit. */
    private fun unitFor(user: User, id: Int) = unit(if (id == 0) user.unitId else id).also { user.unitId = it.id }

    private fun pack(value: Any) = ObjectMapper(MessagePackFactory()).writeValueAsBytes(value)

    private fun format(seconds: Long) = DATE.format(Instant.ofEpochSecond(seconds))

    private fun value(value: Int, text: String) = mapOf("160" to value, "165" to text)

    private fun itineraryOut(i: Itinerary) = mapOf("21" to i.id, "8" to i.name, "55" to value(i.time, format(i.time.toLong())),
        "163" to i.startAddress, "164" to i.endAddress, "37" to i.status, "36" to value(i.distance, "${i.distance / 1000} km"),
        "35" to value(i.duration, "${i.duration / 3600} h ${i.duration % 3600 / 60} min"), "14" to i.unitId)

    private fun contractOut(c: Contract) = mapOf("21" to c.id, "102" to c.serviceId, "37" to c.status,
        "55" to value(c.time, format(c.time.toLong())), "166" to value(c.category, c.categoryTitle), "39" to c.address,
        "10" to c.lat, "11" to c.lng, "133" to c.activityId, "84" to c.attributes.map { mapOf("2" to it.title, "104" to it.value) })

    private fun unitOut(u: Vehicle, messages: List<Message>) = mapOf("14" to u.id, "2" to u.name, "9" to u.driver,
        "55" to Instant.now().epochSecond.toInt(), "133" to u.activity, "140" to messages.map { m ->
            mapOf("21" to m.id, "104" to m.text, "37" to m.status, "135" to m.source, "55" to format(m.createTime.toLong()),
                "161" to m.createTime, "151" to m.explicitConfirmation, "68" to m.user, "152" to m.recipient,
                "27" to m.readTime, "46" to m.fileIds.map { file(it) }.map {
                    mapOf("21" to it.id, "8" to it.name, "142" to it.name.substringAfterLast('.', ""), "143" to it.bytes.size,
                        "144" to "$url/cnt/mobTruck/download?f=${it.id}")
                })
        })

    companion object {
        const val SEED = "stubs/fleet-seed.json"
        private const val MSGPACK = "application/x-msgpack"
        private val OK = mapOf<String, Any>()
        private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())

        /** Arguments: [port (default: a free one)] [seed file (default: stubs/fleet-seed.json)]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = FleetServer(args.getOrElse(1) { SEED }).start(args.getOrNull(0)?.toInt() ?: 0)
            println("Fleet server stand-in listening on ${server.url}")
        }
    }
}

/** The server's whole state: the seed file's content, plus sessions (hash -> login), acknowledgements and the
 *  itineraries whose detail was logged. */
class FleetState(
    var users: MutableList<User> = mutableListOf(),
    var units: MutableList<Vehicle> = mutableListOf(),
    var drivers: MutableList<Driver> = mutableListOf(),
    var activities: MutableList<Activity> = mutableListOf(),
    var itineraries: MutableList<Itinerary> = mutableListOf(),
    var activityData: MutableList<ActivityData> = mutableListOf(),
    var messages: MutableList<Message> = mutableListOf(),
    var files: MutableList<StoredFile> = mutableListOf(),
    var sessions: MutableMap<String, String> = mutableMapOf(),
    var acknowledged: MutableList<String> = mutableListOf(),
    var detailLogs: MutableList<Int> = mutableListOf()
)

class User(var login: String = "", var password: String = "", var name: String = "", var groupId: Int = 0,
           var groupTitle: String = "", var terms: String = "", var countryCode: String = "", var permission: Int = 0,
           var version: Int = 0, var mode: Int = 0, var unitId: Int = 0, var token: String = "")

class Vehicle(var id: Int = 0, var name: String = "", var driver: String = "", var activity: String? = null)

class Driver(var id: Int = 0, var name: String = "")

class Activity(var id: Int = 0, var title: String = "", var flag: Int = 0, var attributes: MutableList<Attribute> = mutableListOf())

class Attribute(var id: Int = 0, var title: String = "", var type: Int = 0, var position: Int = 0, var flag: Int = 0)

class Itinerary(var id: Int = 0, var name: String = "", var unitId: Int = 0, var status: Int = NEW, var time: Int = 0,
                var startAddress: String = "", var endAddress: String = "", var distance: Int = 0, var duration: Int = 0,
                var driverId: Int? = null, var trailer: String = "", var contracts: MutableList<Contract> = mutableListOf()) {
    companion object {
        const val NEW = 8
        const val ACTIVE = 7
    }
}

class Contract(var id: Int = 0, var serviceId: Int = 0, var status: Int = 2, var time: Int = 0, var category: Int = 0,
               var categoryTitle: String = "", var address: String = "", var lat: Double = 0.0, var lng: Double = 0.0,
               var activityId: Int = 0, var attributes: MutableList<ContractAttribute> = mutableListOf())

class ContractAttribute(var title: String = "", var value: String? = null)

class ActivityData(var id: Int = 0, var activityId: Int = 0, var objectId: Int = 0, var objectType: Int = UNIT,
                   var timestamp: Int = 0, var itineraryId: Int? = null, var values: MutableMap<Int, String> = mutableMapOf()) {
    companion object {
        const val UNIT = 1
    }
}

class Message(var id: Int = 0, var unitId: Int = 0, var text: String = "", var source: Int = 0, var status: Int = 0,
              var createTime: Int = 0, var user: String = "", var recipient: String = "", var explicitConfirmation: Int = 0,
              var fileIds: MutableList<Int> = mutableListOf(), var readTime: String = "") {
    companion object {
        const val SOURCE_DRIVER = 1
        const val STATUS_SENT = 0
        const val STATUS_READ = 1
    }
}

/** A file to download; the seed gives its content as text. */
class StoredFile(var id: Int = 0, var name: String = "", var content: String = "", var upload: ByteArray? = null) {
    val bytes: ByteArray get() = upload ?: content.toByteArray()
}
