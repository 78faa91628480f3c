/*
 * Maps a reply that carries service cases under key "145" and contracts under key "33". Each list
 * stays empty when its key is absent.
 */
package cz.solledor.truck.data.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ServiceCase

@JsonIgnoreProperties(ignoreUnknown = true)
class ServiceCaseResponse {
    @JsonProperty("145")
     var serviceCaseList: MutableList<ServiceCase> = ArrayList()

    @JsonProperty("33")
    var contracts: MutableList<Contract> = ArrayList()

}
