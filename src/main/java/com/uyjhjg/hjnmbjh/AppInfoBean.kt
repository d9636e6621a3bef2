package com.uyjhjg.hjnmbjh

import android.graphics.drawable.Drawable

/** A row of MNSHDHKBEM: a label and its icon. */
data class AppInfoBean(val label: String?, val icon: Drawable?)
