package com.uyjhjg.hjnmbjh

import android.graphics.drawable.Drawable

/** A row of MNSHDHKBEM: a label and its icon. */
data class MNSHDHKBGO(val label: String?, val icon: Drawable?)
