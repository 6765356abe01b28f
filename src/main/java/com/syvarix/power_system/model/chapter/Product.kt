package com.syvarix.power_system.model.chapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson row for a chapter list; unitId is what getTopics takes.
 */
class Product {
    @SerializedName("unit_id")
    @Expose
    var unitId: String? = null
    @SerializedName("unit_title")
    @Expose
    var unitTitle: String? = null
}
