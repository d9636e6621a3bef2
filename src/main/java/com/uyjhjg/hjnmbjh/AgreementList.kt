/*
 * An ArrayList of Items, each an int protocolType with a nullable protocolUrl.
 */
package com.uyjhjg.hjnmbjh

/** The agreement config: the list of agreements, each an address for a protocol type. */
class AgreementList : ArrayList<AgreementList.Item>() {
    data class Item(val protocolType: Int, val protocolUrl: String?)
}
