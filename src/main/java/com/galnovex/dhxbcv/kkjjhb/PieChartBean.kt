/*
 * Holds one pie slice: a type label, its BigDecimal value and an Int color.
 */
package com.galnovex.dhxbcv.kkjjhb

import java.math.BigDecimal

data class PieChartBean(val type:String,val data:BigDecimal,val color:Int)
