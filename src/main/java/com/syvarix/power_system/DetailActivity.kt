/*
 * Shows one topic's description. The launching intent supplies the action bar title and a topic
 * id, which goes to DetailViewModel before its init(). Observers on the view model's LiveData then
 * fill the description text and toggle the progress bar. The options menu keeps only the speaker
 * action, which reads the shown text aloud through a TextToSpeech engine created in onCreate and
 * shut down in onDestroy.
 */
package com.syvarix.power_system

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syvarix.power_system.viewmodel.DetailViewModel

class DetailActivity : AppCompatActivity() {

    var description: TextView? = null
    var progress: ProgressBar? = null
    var detailViewModel: DetailViewModel? = null
    private var textToSpeech: TextToSpeech? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        supportActionBar?.setTitle(intent.getStringExtra("title"))
        description = findViewById(R.id.description)
        progress = findViewById(R.id.progress)
        textToSpeech = TextToSpeech(this) { }

        detailViewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        // The topic id is written into the view model's data before init() is called and before
        // anything observes it.
        detailViewModel?.getData()?.value = intent.getStringExtra("topic_id")
        detailViewModel?.init()
        // Only the first product's description is shown. A null detail or an empty list sets the
        // text to null, which leaves the view blank.
        detailViewModel?.getDetailRepository()?.observe(this, Observer { detail ->
            description?.text = detail?.products?.firstOrNull()?.description
        })
        // The progress bar shows while the description loads and hides once it has arrived or failed.
        detailViewModel?.getIsLoading()?.observe(this, Observer { loading ->
            progress?.visibility = if (loading) View.VISIBLE else View.GONE
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Only the speaker action is handled on this screen.
        for (id in intArrayOf(R.id.action_search, R.id.share, R.id.email, R.id.privacy)) {
            menu.findItem(id).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_speacker) {
            // QUEUE_FLUSH drops any speech still playing, so repeated taps restart the reading
            // rather than queueing copies.
            textToSpeech?.speak(description?.text.toString(), TextToSpeech.QUEUE_FLUSH, null, "description")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Releases the speech engine before the activity goes away.
        textToSpeech?.shutdown()
        super.onDestroy()
    }
}
