/*
 * Shows guide topics as a list of single-TextView rows and reports taps by position through a
 * listener the host sets. Each row's title comes from its GuideItem, and the item list is fixed
 * once the adapter is built.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torreza.flashalert2023.R
import model.GuideItem

/** The guide topics, one row each; a tap on a row reports its position. */
class GuideAdapter(private val context: Context, private val items: List<GuideItem>) :
    RecyclerView.Adapter<GuideAdapter.GuideHolder>() {
    /**
     * Null until set; until then a tap on a row does nothing.
     */
    private var listener: OnGuideItemClickListener? = null

    interface OnGuideItemClickListener {
        fun onGuideItemClick(position: Int)
    }

    class GuideHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setOnGuideItemClickListener(listener: OnGuideItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GuideHolder(LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false) as TextView)

    override fun onBindViewHolder(holder: GuideHolder, position: Int) {
        holder.title.text = items[position].title
        // The position is read when the tap happens rather than at bind time, so a row that has
        // moved since it was bound reports where it is now.
        holder.title.setOnClickListener { listener?.onGuideItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
