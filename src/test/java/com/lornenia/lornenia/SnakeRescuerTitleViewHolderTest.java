/*
 * Tests SnakeRescuerTitleViewHolder in a plain Activity whose RecyclerView uses the
 * FirebaseRecyclerAdapter stub over the snake rescuer table. Once the data is delivered, the rows
 * show the titles, and tapping row 1 starts SnakeRescuerTitleDetails with position "1" and the
 * full title list. The same tap with the database file unreadable must start nothing and must
 * toast "error".
 */
package com.lornenia.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.FirebaseDatabase;
import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.Database.DatabaseUtils;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerTitleDetails;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerTitleModel;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerTitleViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SnakeRescuerTitleViewHolderTest extends AppTest {

    @Test
    public void rowShowsItsTitleAndOpensItsDetailsForTheTappedRowElseToastsError() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FirebaseRecyclerAdapter<SnakeRescuerTitleModel, SnakeRescuerTitleViewHolder>(
                SnakeRescuerTitleModel.class, R.layout.snake_rescuer_title_item, SnakeRescuerTitleViewHolder.class,
                DatabaseInstance.getFirebaseInstance().getReference(DatabaseUtils.SNAKE_RESCUER_TABLE_NAME)) {
            @Override
            protected void populateViewHolder(SnakeRescuerTitleViewHolder holder, SnakeRescuerTitleModel model, int position) {
                holder.bindEmergency(model);
            }
        });
        activity.setContentView(list);
        idle();
        assertEquals(Arrays.asList("North Goa", "South Goa"), texts(activity));
        tapRow(activity, R.id.recyclerView, 1);
        Intent intent = next();
        assertEquals(SnakeRescuerTitleDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("position"));
        assertEquals(Arrays.asList("North Goa", "South Goa"), intent.getStringArrayListExtra("list"));
        // Naming a file that doesn't exist makes the stub's next getInstance build a database
        // whose reads all end in onCancelled, so whatever the tap reads fails.
        System.setProperty(FirebaseDatabase.DATA_PROPERTY, "target/missing.json");
        tapRow(activity, R.id.recyclerView, 1);
        assertNull(next());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        System.clearProperty(FirebaseDatabase.DATA_PROPERTY);
        // The click happens before the adapter is removed and before the main looper runs, so the
        // expected "1" requires the position to be fixed when the row is clicked, not looked up
        // after the read is answered, when the holder has no adapter left.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.setAdapter(null);
        idle();
        assertEquals("1", next().getStringExtra("position"));
    }
}
