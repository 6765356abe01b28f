/*
 * Shows a short toast whose view is a TextView built in code, with white text on dark grey and the
 * given drawable at its left edge. Passing 0 as iconRes shows no icon. Padding and icon gap are
 * raw pixels, not dp.
 */
package com.syvarix.power_system.utils

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import android.widget.Toast

object CustomToast {

    fun showToast(context: Context, text: String, iconRes: Int) {
        val view = TextView(context)
        view.text = text
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(Color.DKGRAY)
        view.setPadding(24, 16, 24, 16)
        view.compoundDrawablePadding = 16
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
