package com.uyjhjg.hjnmbjh

/** One pet of the list. */
data class PetData(val name: String, val pic: String)
