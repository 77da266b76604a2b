/*
 * Lists the detail entries stored under one taxi title, chosen by the Intent that opened this
 * screen. onCreate reads a string "position" and a serialized list of titles and takes the title
 * at that index. It shows that title in the action bar and uses its upper-cased form as the child
 * key under the taxi details table. The same adapter and one-shot loading pattern as the title
 * list then fills the list. The add menu item passes the upper-cased key on to
 * AddEmergencyDetails.
 */
package com.lornenia.lornenia.Taxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.Database.DatabaseUtils;
import com.lornenia.lornenia.EmergencyModule.AddEmergencyDetails;
import com.lornenia.lornenia.EmergencyModule.EmergencyDetailsModel;
import com.lornenia.lornenia.EmergencyModule.EmergencyDetailsViewHolder;
import com.lornenia.lornenia.LorneNiaApplication;
import com.lornenia.lornenia.R;
import com.lornenia.lornenia.Utils;

import java.util.ArrayList;

public class TaxiTitleDetails extends AppCompatActivity {

    private RecyclerView emList;
    private DatabaseReference mEmergencyReference;
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    /**
     * Holds the upper-cased title after onCreate; it is both the database child key and the "key"
     * extra sent when adding a detail.
     */
    String detailsKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_title_details);
        initializeViews();
        Intent intent = getIntent();
        // The position arrives as a String, not an int extra; a missing or non-numeric value makes
        // parseInt throw NumberFormatException out of onCreate.
        int position = Integer.parseInt(intent.getStringExtra("position"));
        ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("list");
        // The index must lie within the list: for list ["Airport", "City"] and position "1", the
        // title is "City".
        detailsKey = list.get(position);

        getSupportActionBar().setTitle(detailsKey);
        // Upper-casing comes after the title is set, so the action bar keeps the original case
        // while the path uses "CITY" in the example above.
        detailsKey = detailsKey.toUpperCase();

        // Reads TAXI_DETAILLS_TABLE_NAME/<upper-cased title>, so the entries for each title sit
        // under their own child.
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference().child(DatabaseUtils.TAXI_DETAILLS_TABLE_NAME).child(detailsKey);
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();

    }

    private void setUpFirebaseAdapter() {
        LorneNiaApplication.showLoading(this);

        // Each child under that title becomes an EmergencyDetailsModel bound into an
        // emergency_list_item row, with no category argument, unlike the title list.
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyDetailsModel, EmergencyDetailsViewHolder>(EmergencyDetailsModel.class,
                R.layout.emergency_list_item, EmergencyDetailsViewHolder.class,
                mEmergencyReference){
            @Override
            protected void populateViewHolder(EmergencyDetailsViewHolder viewHolder, EmergencyDetailsModel model, int position) {
                viewHolder.bindEmergency(model);
            }
        };
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);
        // A single read of the same path. Its only job is to hide the indicator once the first
        // data or an error arrives.
        mEmergencyReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                LorneNiaApplication.hideLoading();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LorneNiaApplication.hideLoading();
            }
        });


    }



    private void initializeViews() {
        emList = (RecyclerView) findViewById(R.id.tvTaxiDetailsList);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.emergency_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        if (id == R.id.add) {
            Intent intent = new Intent(TaxiTitleDetails.this, AddEmergencyDetails.class);
            // Passes the upper-cased key, matching the database path read here, together with the
            // taxi details category.
            intent.putExtra("key", detailsKey);
            intent.putExtra(Utils.DETAILS_CATEGORY_KEY, Utils.TAXI_DETAILS_CATEGORY);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the adapter's listeners on this title's child path when the activity is
        // destroyed.
        mFirebaseAdapter.cleanup();
    }
}
