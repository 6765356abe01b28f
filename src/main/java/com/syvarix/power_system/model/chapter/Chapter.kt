/*
 * Gson model of the chapters response: the "products" array, or null when the key is absent.
 */
package com.syvarix.power_system.model.chapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Chapter {
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null
}
