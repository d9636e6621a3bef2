package com.ddffgn.hjjyfd

import android.app.Application
import android.content.Context
import com.eyfhfyg.tghhfg.FeedbackViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The Application: keeps CONTEXT for the app's stores and tools and starts Koin with the feedback
 * view model.
 */
class MNSHDHKBDM : Application() {

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        // A process makes one Application; should another be made in the same process (as test
        // runners do), its container replaces the old one.
        stopKoin()
        startKoin {
            androidContext(this@MNSHDHKBDM)
            modules(module { viewModel { FeedbackViewModel() } })
        }
    }

    companion object {
        lateinit var CONTEXT: Context
    }
}
