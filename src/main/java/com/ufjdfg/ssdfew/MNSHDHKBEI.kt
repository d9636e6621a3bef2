package com.ufjdfg.ssdfew

import android.appwidget.AppWidgetProvider

/**
 * Home-screen widget (RAM and storage). MNSHDHKBDG.updateWidget fills it and sets the tap that
 * opens the launcher screen, so the provider adds nothing of its own.
 */
class MNSHDHKBEI : AppWidgetProvider()
