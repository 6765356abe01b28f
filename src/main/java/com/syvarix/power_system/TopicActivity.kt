/*
 * Shows the topics of one unit in a two-column grid, with search, a share/email/privacy menu and
 * occasional interstitial ads. The launching intent supplies the unit id and title. The id is
 * handed to TopicViewModel, and its repository LiveData appends products to a list that the
 * adapter holds by reference. Tapping a topic while online opens DetailActivity and advances a tap
 * counter that paces the ad. Search builds a filtered copy for the adapter and leaves the loaded
 * list untouched.
 */
package com.syvarix.power_system

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.syvarix.power_system.adapters.TopicAdapter
import com.syvarix.power_system.model.chapter.unit.Product
import com.syvarix.power_system.utils.CustomToast
import com.syvarix.power_system.utils.InternetConnection
import com.syvarix.power_system.viewmodel.TopicViewModel

class TopicActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    /**
     * Nullable because it is only assigned in onCreate after setContentView.
     */
    var recyclerView: ShimmerRecyclerView? = null
    var topicAdapter: TopicAdapter? = null
    /**
     * The same list instance is passed to TopicAdapter, so addAll followed by notifyDataSetChanged
     * is enough to show new topics.
     */
    var topicArrayList: ArrayList<Product> = ArrayList()
    var topicViewModel: TopicViewModel? = null
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Taps since the last ad cycle, used only by the item click handler below.
     */
    var count=0




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        val title = intent.getStringExtra("title")
        val unitId = intent.getStringExtra("unit_id")
        supportActionBar?.setTitle(title)


        recyclerView = findViewById(R.id.shimmer_recycler_view)
        recyclerView?.showShimmerAdapter()
        topicViewModel = ViewModelProvider(this).get(TopicViewModel::class.java)
        // The unit id is placed in the view model's data holder before init() and before any
        // observer is attached.
        topicViewModel?.getData()?.value = unitId
        topicViewModel?.init()
        topicViewModel?.getTopicRepository()?.observe(this, Observer { topic ->
            val topics = topic?.products ?: return@Observer
            topicArrayList.addAll(topics)
            topicAdapter?.notifyDataSetChanged()
        })
        // The shimmer shows while the topics load and hides once they have arrived or failed.
        topicViewModel?.getIsLoading()!!.observe(this, Observer { loading ->
            if (loading) {

                recyclerView?.showShimmerAdapter()
            } else {

                recyclerView?.hideShimmerAdapter()

            }
        })

        setupRecyclerView()

    }

    private fun setupRecyclerView() {

        // The adapter is created once. Later calls only refresh the existing adapter.
        if (topicAdapter == null) {
            topicAdapter = TopicAdapter(this, topicArrayList)
            recyclerView?.layoutManager = GridLayoutManager(this, 2)
            recyclerView?.adapter = topicAdapter
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.isNestedScrollingEnabled = true
            recyclerView?.showShimmerAdapter()
            // The clicked Product is received as it, and its id and title become the
            // DetailActivity extras.
            topicAdapter?.onItemClick = {
                if(InternetConnection.checkConnection(this)) {
                    val intent = Intent(this, DetailActivity::class.java)
                    intent.putExtra("topic_id", it.topicId)
                    intent.putExtra("title", it.topicTitle)

                    startActivity(intent)
                    it.topicId?.let { topicId -> Log.d("TAG", topicId) }
                    // Preload the interstitial on one click and show it on the next
                    if (count==4){
                        mInterstitialAd.loadAd(AdRequest.Builder().build());
                    }else if(count==5){
                        showAd()
                        count=0;
                    }
                    count++

                } else
                {
                    CustomToast.showToast(this,"Please check your Internet connection", R.drawable.network_check)
                }
            }
        } else {
            topicAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The search entry stays in the shared menu resource, while the speaker entry is hidden on
        // this screen.
        menu.findItem(R.id.action_speacker).isVisible = false
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.setOnQueryTextListener(this)


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.action_search ->
                return true

            // Share and email exit the when block and reach the final return true. Exceptions from
            // starting the chooser are swallowed.
            R.id.share ->
                try {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name))
                    val body = "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=" + "com.syvarix.power_system" + "\n\n"
                    i.putExtra(Intent.EXTRA_TEXT, body)
                    startActivity(Intent.createChooser(i, "choose one"))
                } catch (e: Exception) {
                }

            R.id.email -> sendEmail()

            // Privacy returns directly, while unknown items go to the superclass.
            R.id.privacy -> {
                val intent = Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app-site.example/Privacy-policy.html"));
                startActivity(intent);
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView, because filtering already
        // happens on every text change.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filter(newText!!)
        return true
    }

    /**
     * Matches are case-insensitive substrings of topicTitle, taken from the full loaded list, so
     * clearing the query restores every topic. An empty string matches all items.
     */
    fun filter(text: String) {
        val filteredlist = ArrayList<Product>()
        for (item in topicArrayList) {
            if (item.topicTitle!!.toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item)
            }
        }
        topicAdapter?.updateList(filteredlist)
    }

    private fun sendEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app-mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Query...")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "My email's body")
        // If no app can handle the mailto intent, a short toast is shown instead.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * If the preload from the fourth tap has not finished, nothing is shown, and the counter still
     * resets, so the next attempt comes a full cycle later.
     */
    fun showAd(){
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

}
