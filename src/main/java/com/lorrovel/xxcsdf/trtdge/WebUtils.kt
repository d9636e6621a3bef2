/*
 * Starts web pages from any Context. Agreement keys go to the in-app MNSHDHKBDS screen through
 * intent extras, while plain addresses go to the system's ACTION_VIEW handler.
 */
package com.lorrovel.xxcsdf.trtdge

import android.content.Context
import android.content.Intent
import android.net.Uri

object WebUtils {

    /**
     * Opens MNSHDHKBDS on an agreement key. Type 1 makes it load the stored address of that key.
     */
    fun showAgreement(context: Context, key: String, title: String) {
        val intent = Intent(context, MNSHDHKBDS::class.java)
        intent.putExtra("url", key)
        intent.putExtra("title", title)
        intent.putExtra("type", 1)
        context.startActivity(intent)
    }

    /**
     * Opens the address itself, outside MNSHDHKBDS (which loads only agreement keys). The title
     * is not shown anywhere.
     */
    fun showWeb(context: Context, url: String, title: String) {
        // Uri.parse does no checking. If no app handles ACTION_VIEW, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
