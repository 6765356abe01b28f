/*
 * Shared constants; API_URL joins BASE_URL and SUB_URL once, when the companion loads.
 */
package com.syvarix.power_system.utils

class AppConstants {
    companion object {
        var APP_ID = "112"
        var BASE_URL = "http://notes-api.example/"
        var SUB_URL = "notes/individual/"
        var API_URL = BASE_URL + SUB_URL
    }
}
