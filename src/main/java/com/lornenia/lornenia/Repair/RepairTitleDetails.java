/*
 * Shows the repair entries for one title picked on an earlier screen. onCreate reads the chosen
 * position and the title list from the launching intent, shows that title on the action bar as
 * given, and uses its upper-case form as the child key under the repair details node. The adapter
 * then lists every child of that keyed node, a one-shot read hides the loading indicator, and
 * onDestroy releases the adapter's listener.
 */
package com.lornenia.lornenia.Repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.Database.DatabaseUtils;
import com.lornenia.lornenia.EmergencyModule.EmergencyDetailsModel;
import com.lornenia.lornenia.EmergencyModule.EmergencyDetailsViewHolder;
import com.lornenia.lornenia.LorneNiaApplication;
import com.lornenia.lornenia.R;

import java.util.ArrayList;

public class RepairTitleDetails extends AppCompatActivity {

    private RecyclerView emList;
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    /**
     * Holds the selected title, first as shown to the user and then upper-cased for the database
     * path.
     */
    String detailsKey;

    private DatabaseReference mEmergencyReference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_title_details);
        initializeViews();

        Intent intent = getIntent();
        // The position arrives as a string extra, so a missing or non-numeric value makes parseInt
        // throw before anything loads.
        int position = Integer.parseInt(intent.getStringExtra("position"));
        ArrayList<String> titleList = (ArrayList<String>) intent.getSerializableExtra("list");
        // Example: a list of "Plumber" and "Electrician" with position "1" selects "Electrician",
        // which becomes the title and then the key "ELECTRICIAN".
        detailsKey = titleList.get(position);
        getSupportActionBar().setTitle(detailsKey);
        detailsKey = detailsKey.toUpperCase();

        // Must be built before setUpFirebaseAdapter, which hands this reference to both the
        // adapter and the one-shot listener.
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference().child(DatabaseUtils.REPAIR_DETAILS_TABLE_NAME).child(detailsKey);
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();
    }

    private void setUpFirebaseAdapter() {
        // The indicator shown here is hidden by the callback attached below, on data or on failure.
        LorneNiaApplication.showLoading(this);
        // Each child of the keyed node becomes an EmergencyDetailsModel bound into an
        // emergency_list_item row.
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyDetailsModel,
                EmergencyDetailsViewHolder>(EmergencyDetailsModel.class, R.layout.emergency_list_item,
                EmergencyDetailsViewHolder.class, mEmergencyReference) {

            @Override
            protected void populateViewHolder(EmergencyDetailsViewHolder viewHolder, EmergencyDetailsModel post, final int position) {
                viewHolder.bindEmergency(post);
            }
        };
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);

        mEmergencyReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LorneNiaApplication.hideLoading();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                LorneNiaApplication.hideLoading();
            }
        });
    }

    private void initializeViews() {
        // Only the list is looked up here, because this screen puts its title on the support
        // action bar rather than a toolbar text view.
        emList = (RecyclerView) findViewById(R.id.llRepairList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter's listener on the keyed node.
        mFirebaseAdapter.cleanup();
    }
}
