// Stand-in for the notes web API (AppConstants.BASE_URL can't be reached here): serves the three GET
// endpoints of api/ApiClient.kt under AppConstants.SUB_URL on 127.0.0.1, answering
// {"products": [...]} with the rows of notes.json beside this file that match the query parameter.
// It is started by the tests and the start command, not by the app.
package com.syvarix.power_system.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object NotesServer {

    private val endpoints = mapOf(
        "get_edu_chapters.php" to Pair("chapters", "sub_id"),
        "get_edu_topics.php" to Pair("topics", "unit_id"),
        "get_edu_detail.php" to Pair("details", "topic_id")
    )
    private val notes = JsonParser().parse(File("stubs/server/notes.json").readText()).asJsonObject
    private var server: HttpServer? = null

    /** Starts serving on the given port (0 for a free one) and returns the API's base URL. */
    fun start(subUrl: String, port: Int = 0): String {
        val httpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        httpServer.createContext("/$subUrl") { exchange ->
            val endpoint = endpoints[exchange.requestURI.path.substringAfterLast('/')]
            val query = (exchange.requestURI.rawQuery ?: "").split('&')
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val body = if (endpoint == null) "" else {
                val (table, param) = endpoint
                val rows = JsonArray()
                notes.getAsJsonArray(table).map { it.asJsonObject }
                    .filter { it.get(param).asString == query[param] }.forEach { rows.add(it) }
                JsonObject().apply { add("products", rows) }.toString()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (endpoint == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        httpServer.start()
        server = httpServer
        return "http://127.0.0.1:${httpServer.address.port}/$subUrl"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
