package com.uyjhjg.hjnmbjh

/** The pet detail of the pet data API; status 0 is success. */
data class PetDetailResponse(val status: Int, val result: ResultPet?)
