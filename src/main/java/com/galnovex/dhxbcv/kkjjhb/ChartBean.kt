/*
 * Holds one chart entry: a type label, its BigDecimal value and the text to show.
 */
package com.galnovex.dhxbcv.kkjjhb

import java.math.BigDecimal

data class ChartBean(val type:String,val data: BigDecimal,val showData:String)
