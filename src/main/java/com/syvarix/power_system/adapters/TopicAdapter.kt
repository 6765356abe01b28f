/*
 * Shows topic rows in a RecyclerView. Each row is inflated from the shared item layout and shows
 * only its topicTitle. The caller sets onItemClick to get the tapped Product. updateList swaps the
 * backing list and redraws every row.
 */
package com.syvarix.power_system.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvarix.power_system.R
import com.syvarix.power_system.model.chapter.unit.Product

class TopicAdapter(
    internal var context: Context,
    internal var topics: java.util.ArrayList<Product>
) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    /**
     * Null until the caller assigns it; while it is null, taps do nothing.
     */
    var onItemClick: ((Product) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // topicTitle is passed straight to the TextView without a null check.
        holder.title.text = topics[position].topicTitle
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * Keeps the given list itself rather than a copy. Every row is redrawn because no per-item
     * change is computed.
     */
    fun updateList(list: java.util.ArrayList<Product>) {
        topics = list
        notifyDataSetChanged()
    }

    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var title: TextView
        internal var description: TextView
        internal var image: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            description = itemView.findViewById(R.id.description)
            image = itemView.findViewById(R.id.image)

            // A tap while the adapter's data is changing has no position and is ignored.
            itemView.setOnClickListener {
                // The list is read when the tap happens, so after updateList the tapped row
                // resolves against the new list.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(topics[adapterPosition])
            }
        }
    }

}
