/*
 * Shows one guide topic's title and text, picked from a fixed table by the guide_id extra used as
 * an index, and closes on back.
 */
package com.torreza.flashalert2023.screen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torreza.flashalert2023.BaseActivity
import com.torreza.flashalert2023.R

/** Shows the guide topic whose guide_id it gets; an unknown id shows the first topic. */
class FlashGuideDetailActivity : BaseActivity() {
    private val topics = arrayOf(
        R.string.guide_1 to R.string.guide_1_content,
        R.string.guide_2 to R.string.guide_2_content,
        R.string.guide_3 to R.string.guide_3_content,
        R.string.guide_6 to R.string.guide_6_content
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_detail)
        // guide_id 2 shows guide_3. A missing extra reads as 0, and any index outside 0 to 3, such
        // as 7 or -1, falls back to the first topic.
        val (title, content) = topics.getOrElse(intent.getIntExtra("guide_id", 0)) { topics[0] }
        findViewById<TextView>(R.id.tv_title).setText(title)
        findViewById<TextView>(R.id.tv_content).setText(content)
        findViewById<View>(R.id.img_guide_back).setOnClickListener { finish() }
    }
}
