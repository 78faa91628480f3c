/*
 * Holds a service case's id, title and contract attributes, read from numerically keyed JSON.
 */
package cz.solledor.truck.data.db.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ServiceCase(
        @JsonProperty("21") var id: Int?=null,
        @JsonProperty("2") var title: String="",
        @JsonProperty("84") var attributes: @kotlin.jvm.JvmSuppressWildcards List<ContractAttribute> = ArrayList()
)
