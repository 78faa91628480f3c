/*
 * Pairs each contract state with its integer code, 2 or 4.
 */
package cz.solledor.truck.data.db.entity

enum class ContractStatus(val value: Int) {

    STATUS_ToDo(2),
    STATUS_FINISHED(4)

}
