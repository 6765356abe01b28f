/*
 * Gson model of the detail response: the "products" array, or null when the key is absent.
 */
package com.syvarix.power_system.model.chapter.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Detail {
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null
}
