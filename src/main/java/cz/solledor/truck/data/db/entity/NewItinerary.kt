/*
 * Holds one position fix for a unit with its timestamp and local id.
 */
package cz.solledor.truck.data.db.entity

data class NewItinerary(var lat:Double, var lng:Double, val unitId:Int, val timestamp:Int){
    var id:Int=0
}
