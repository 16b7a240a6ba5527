/*
 * Robolectric tests of the guide list and its detail screen. The list shows four topic titles. A
 * tap on a row starts the detail screen with that row's adapter position as the "guide_id" extra.
 * The detail screen maps that id to a title and a content string, and falls back to the first
 * topic when the id is out of range. The back buttons on both screens finish them.
 */
package com.torreza.flashalert2023.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.flashalert2023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashGuideActivityTest {
    /**
     * Reads the text of a TextView on any activity, so the same helper works for both screens.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tapOnATopicOpensItsDetailAndBackCloses() {
        FlashGuideActivity guide = Robolectric.buildActivity(FlashGuideActivity.class).setup().get();
        RecyclerView list = guide.findViewById(R.id.rv_item_guide);
        // The titles skip guide_4 and guide_5, so position 3 shows guide_6; the extra carries the
        // position, not the number in the string name.
        int[] titles = {R.string.guide_1, R.string.guide_2, R.string.guide_3, R.string.guide_6};
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // findViewHolderForAdapterPosition only finds rows that have been laid out, so this
            // relies on all four rows fitting on screen after setup.
            TextView row = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(guide.getString(titles[i]), row.getText().toString());
        }

        // Tapping position 3 should send guide_id 3; the detail screen must then turn 3 into the
        // guide_6 strings.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(FlashGuideDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("guide_id", -1));

        // The captured intent is fed to a fresh detail activity, because Robolectric records
        // started activities rather than launching them.
        FlashGuideDetailActivity detail = Robolectric.buildActivity(FlashGuideDetailActivity.class, next).setup().get();
        assertEquals(guide.getString(R.string.guide_6), text(detail, R.id.tv_title));
        assertEquals(guide.getString(R.string.guide_6_content), text(detail, R.id.tv_content));
        detail.findViewById(R.id.img_guide_back).performClick();
        assertTrue(detail.isFinishing());

        guide.findViewById(R.id.img_guide_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void unknownTopicShowsTheFirst() {
        // Id 4 is one past the last position (0 to 3), so the detail screen shows topic 1.
        Intent intent = new Intent().putExtra("guide_id", 4);
        FlashGuideDetailActivity detail = Robolectric.buildActivity(FlashGuideDetailActivity.class, intent).setup().get();
        assertEquals(detail.getString(R.string.guide_1), text(detail, R.id.tv_title));
        assertEquals(detail.getString(R.string.guide_1_content), text(detail, R.id.tv_content));
    }
}
