/*
 * Receives contract-row clicks along with the adapter that showed the row.
 */
package cz.solledor.truck.gui.itinerary.detail

import cz.solledor.truck.data.db.entity.Contract

interface ContractClickCallback {
    fun onItemClick(contract: Contract, contractsAdapter: ActivityContractsAdapter)
}
