package com.syvarix.power_system

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.syvarix.power_system.stubs.NotesServer
import com.syvarix.power_system.utils.AppConstants
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The stand-in notes API, started once per run; the app is pointed at it before its first request. */
object StubApi {
    /**
     * Lazy, so the server starts on first read and every launch reuses the same URL and port.
     */
    val url: String by lazy { NotesServer.start(AppConstants.SUB_URL) }
}

fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, String>): T {
    // Set before each activity is built so its first request goes to the local server.
    AppConstants.API_URL = StubApi.url
    val intent = Intent(RuntimeEnvironment.getApplication(), type)
    extras.forEach { intent.putExtra(it.first, it.second) }
    // setup() runs create, start and resume, so LiveData observers are active.
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun waitUntil(condition: () -> Boolean) {
    // Ten-second limit, polling every 20 ms; idling the main looper delivers posted LiveData
    // values.
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(20)
    }
}

/** The titles of the rows on screen, once the list shows the given adapter instead of the shimmer. */
fun titles(activity: Activity, adapter: RecyclerView.Adapter<*>?): List<String> {
    val list = activity.findViewById<RecyclerView>(R.id.shimmer_recycler_view)
    // Compares identity: while the shimmer shows, the list holds the placeholder adapter.
    waitUntil { list.adapter === adapter }
    // Only laid-out rows are children, so rows off screen are not counted.
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
}

/** Taps the row at the position and returns the activity that the tap started, or null. */
fun tap(activity: Activity, position: Int): Intent? {
    // A position that is not laid out gives null here and the click throws.
    activity.findViewById<RecyclerView>(R.id.shimmer_recycler_view).getChildAt(position).performClick()
    // Takes the started intent off the queue; null if none was started.
    return shadowOf(activity).nextStartedActivity
}

/**
 * Throws if no toast was shown; the cast holds for CustomToast's TextView.
 */
fun latestToastText() = (ShadowToast.getLatestToast().view as TextView).text.toString()

/** The action bar's search box, opened. */
fun searchView(activity: Activity): SearchView {
    val search = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.action_search)
    search.expandActionView()
    return search.actionView as SearchView
}

fun goOffline() {
    val context = RuntimeEnvironment.getApplication()
    // A null active network makes InternetConnection.checkConnection return false.
    shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
}
