/*
 * Lists the chapters. ChapterViewModel delivers a Chapter whose products are appended to
 * chapterArrayList, the list the ChapterAdapter is built on. Its loading flag switches the shimmer
 * placeholder on and off. Text typed in the action bar search box filters that full list by title
 * into the adapter. Tapping a row opens TopicActivity with the unit's title and id when a network
 * is connected, and otherwise shows a toast. The share, email and privacy items each start an
 * outside intent, and the speaker item is hidden.
 */
package com.syvarix.power_system

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.syvarix.power_system.adapters.ChapterAdapter
import com.syvarix.power_system.model.chapter.Product
import com.syvarix.power_system.utils.CustomToast
import com.syvarix.power_system.utils.InternetConnection
import com.syvarix.power_system.viewmodel.ChapterViewModel

class MainActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    var recyclerView: ShimmerRecyclerView? = null
    var chapterAdapter: ChapterAdapter? = null
    /**
     * Holds every loaded chapter. filter always searches this full list, never an earlier filtered
     * result.
     */
    var chapterArrayList: ArrayList<Product> = ArrayList()
    var chapterViewModel: ChapterViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        recyclerView = findViewById(R.id.shimmer_recycler_view)
        // The placeholder rows show at once, before the view model reports any loading state.
        recyclerView?.showShimmerAdapter()
        chapterViewModel = ViewModelProvider(this).get(ChapterViewModel::class.java)
        chapterViewModel?.init()
        // LiveData delivers values only once the activity is at least started. The adapter created
        // later in onCreate by setupRecyclerView therefore exists when this observer first runs.
        chapterViewModel?.getChapterRepository()?.observe(this, Observer { chapter ->
            chapterArrayList.addAll(chapter?.products ?: return@Observer)
            chapterAdapter?.notifyDataSetChanged()
        })
        // The shimmer shows while the chapters load and hides once they have arrived or failed.
        chapterViewModel?.getIsLoading()?.observe(this, Observer { loading ->
            if (loading) recyclerView?.showShimmerAdapter() else recyclerView?.hideShimmerAdapter()
        })

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        chapterAdapter = ChapterAdapter(this, chapterArrayList)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = chapterAdapter
        recyclerView?.itemAnimator = DefaultItemAnimator()
        // Connectivity is checked at tap time. With no network, no activity starts and only the
        // toast appears.
        chapterAdapter?.onItemClick = {
            if (InternetConnection.checkConnection(this)) {
                val intent = Intent(this, TopicActivity::class.java)
                intent.putExtra("title", it.unitTitle)
                intent.putExtra("unit_id", it.unitId)
                startActivity(intent)
            } else {
                CustomToast.showToast(this, "Please check your Internet connection", R.drawable.network_check)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // The speaker action belongs to the detail screen only. Search text changes are routed to
        // onQueryTextChange below.
        menu.findItem(R.id.action_speacker).isVisible = false
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> return true
            R.id.share -> {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                // The body carries the package id, so the store link points at this app.
                val body = "\nLet me recommend you this application\n\n" +
                        "https://play.google.com/store/apps/details?id=" + "com.syvarix.power_system" + "\n\n"
                i.putExtra(Intent.EXTRA_TEXT, body)
                startActivity(Intent.createChooser(i, "choose one"))
            }
            R.id.email -> sendEmail()
            R.id.privacy -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/Privacy-policy.html")))
            else -> return super.onOptionsItemSelected(item)
        }
        // Share, email and privacy all end here as handled.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling. Filtering has
        // already happened on every change.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Clearing the box passes "", which every title contains, so the full list comes back.
        filter(newText!!)
        return true
    }

    /**
     * Keeps the rows whose title contains the text, ignoring case, in their original order. For
     * example, "trans" keeps only "Transmission Lines" because "transmission lines" contains it.
     */
    fun filter(text: String) {
        val filteredlist = ArrayList<Product>()
        for (item in chapterArrayList) {
            if (item.unitTitle!!.toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item)
            }
        }
        chapterAdapter?.updateList(filteredlist)
    }

    private fun sendEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app-mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Query...")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "My email's body")
        // If no activity can take the chooser intent, a short toast replaces the crash.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }
}
