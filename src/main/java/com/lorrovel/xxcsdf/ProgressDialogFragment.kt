/*
 * Shows a loading dialog whose message resource and cancelability are set by the custom show
 * overload just before the fragment manager shows it. onCreateView then inflates the layout and
 * fills the text only for a non-zero resource. The message is kept in a plain field, so it has to
 * be set through that overload before the view is created.
 */
package com.lorrovel.xxcsdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.xd.clear.zerodust.R

/**
 * Loading dialog of the base activity and fragment: a spinner with the message resource given to
 * show(); a message of 0 leaves the text empty.
 */
class ProgressDialogFragment : DialogFragment() {

    private var messageRes = 0

    companion object {
        fun newInstance(): ProgressDialogFragment = ProgressDialogFragment()
    }

    fun show(fragmentManager: FragmentManager, messageRes: Int, cancelable: Boolean) {
        this.messageRes = messageRes
        isCancelable = cancelable
        show(fragmentManager, "ProgressDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.jdqxo_wmvtp, container, false)
        if (messageRes != 0) {
            view.findViewById<TextView>(R.id.eqvmn_lrzky).setText(messageRes)
        }
        return view
    }
}
