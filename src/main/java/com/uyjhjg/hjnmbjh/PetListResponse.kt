/*
 * result may be null. When present, PetPage carries page, total and the PetData list.
 */
package com.uyjhjg.hjnmbjh

/** The pet list page of the pet data API; status 0 is success. */
data class PetListResponse(val status: Int, val result: PetPage?) {
    data class PetPage(val page: Int, val total: Int, val list: List<PetData>)
}
