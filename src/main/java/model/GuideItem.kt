package model

/** One guide topic: the id the detail screen gets as guide_id, and its title. */
data class GuideItem(val id: Int, val title: String)
