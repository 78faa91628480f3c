/*
 * Holds one contract read from numeric-keyed JSON and turns its numeric status into a check or a
 * display string. The checks compare against ContractStatus values, not the companion constants,
 * and a null status matches neither to-do nor finished.
 */
package cz.solledor.truck.data.db.entity

import android.content.Context
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import cz.solledor.truck.R

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Contract(
    @JsonProperty("21")
    var id: Int? = null,
    @JsonProperty("102")
    var serviceId: Int? = null,
    @JsonProperty("37")
    var status: Int? = 0,
    @JsonProperty("55")
    var time: ItineraryValue? = null,
    @JsonProperty("166")
    var category: ItineraryValue? = null,
    @JsonProperty("39")
    var address: String = "",
    @JsonProperty("10")
    var lat: Double = 0.0,
    @JsonProperty("11")
    var lng: Double = 0.0,
    @JsonProperty("133")
    var activityId: Int,
) {
    /**
     * Not mapped from JSON, it starts at 0, and being outside the constructor it takes no part in
     * equals or hashCode.
     */
    var itineraryId: Int = 0

    /**
     * Defaults to an empty list, so a missing key leaves it non-null. toString omits it.
     */
    @JsonProperty("84")
    var attributes: List<ContractAttribute> = mutableListOf()

    override fun toString(): String {
        return "Contract(id=$id, serviceId=$serviceId, status=$status, time=$time, category=$category, address='$address', lat=$lat, lng=$lng, activityId=$activityId, itineraryId=$itineraryId)"
    }

    fun isStatusFinished(): Boolean{
        return status!= null && status == ContractStatus.STATUS_FINISHED.value
    }

    companion object {
        const val TABLE = "contract"
        const val STATUS_TODO = 2
        const val STATUS_FINISHED = 4
    }

    fun isStatusToDo(): Boolean{
        return status!= null && status == ContractStatus.STATUS_ToDo.value
    }


    /**
     * Uses the to-do string when status matches STATUS_ToDo and the finished string when it
     * matches STATUS_FINISHED. Any other value, null included, gets the itinerary unknown-state
     * string.
     */
    fun getStringStatus(context: Context): String{
        val id = if(status!= null && status == ContractStatus.STATUS_ToDo.value){
            R.string.contract_state_todo
        } else{
            if(status!= null && status == ContractStatus.STATUS_FINISHED.value){
                R.string.contract_state_finished
            }else
                {
                    R.string.itinerary_state_unknown
        }
    }
        return context.getString(id)
}
}
