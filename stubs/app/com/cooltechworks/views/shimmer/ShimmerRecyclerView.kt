// Stand-in for the ShimmerRecyclerView library, which no registry here serves: a RecyclerView that
// shows a few plain grey placeholder rows between showShimmerAdapter() and hideShimmerAdapter(),
// then the adapter that was set.
package com.cooltechworks.views.shimmer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ShimmerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var actualAdapter: Adapter<*>? = null
    private var shimmering = false

    private val shimmerAdapter = object : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = View(parent.context)
            row.setBackgroundColor(Color.LTGRAY)
            row.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 96).apply { setMargins(16, 16, 16, 16) }
            return object : ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

        override fun getItemCount(): Int = 6
    }

    fun showShimmerAdapter() {
        shimmering = true
        super.setAdapter(shimmerAdapter)
    }

    fun hideShimmerAdapter() {
        shimmering = false
        super.setAdapter(actualAdapter)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        actualAdapter = adapter
        if (!shimmering) super.setAdapter(adapter)
    }
}
