/*
 * Gives each itinerary status the integer code that Itinerary.status is compared against.
 */
package cz.solledor.truck.data.db.entity

enum class ItineraryStatus(val value: Int) {
    STATUS_NEW(8), STATUS_REFUSED(9), STATUS_FINISHED(5), STATUS_ACCEPTED(3), STATUS_ACTIVE(7)
}
