/*
 * Shows each onboarding page as one full image, with the page's description as the image's
 * accessibility text; the list stays empty until submitList replaces it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torreza.flashalert2023.R

/** The onboarding pages' images. */
class OnBoardingAdapter : RecyclerView.Adapter<OnBoardingAdapter.PageHolder>() {
    private var pages: List<OnBoardingPage> = emptyList()

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun submitList(pages: List<OnBoardingPage>) {
        this.pages = pages
        // The whole list is swapped at once, so every page is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding, parent, false) as ImageView)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(pages[position].image)
        holder.image.contentDescription = pages[position].description
    }

    override fun getItemCount() = pages.size
}
