/*
 * Implemented by ActivityDataRelation, which returns type 0, and by ContractActivityRelation,
 * which returns type 1.
 */
package cz.solledor.truck.data.db.converter

interface ActivityContract {
    fun getType(): Int
    fun getId(): Int
    fun getSortTime(): Int
}
