/*
 * Shows the repair category screen: a header image from Firebase Storage and a live list of repair
 * entries from the repair node of the Realtime Database. The views are found and the image load
 * starts before the reference is built, and setUpFirebaseAdapter comes last because it needs both
 * the list view and the reference. A one-shot read on the same node is used only to hide the
 * loading indicator. The adapter listens to the node until onDestroy calls cleanup.
 */
package com.lornenia.lornenia.Repair;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.Database.DatabaseUtils;
import com.lornenia.lornenia.EmergencyModule.EmergencyModel;
import com.lornenia.lornenia.EmergencyModule.EmergencyViewHolder;
import com.lornenia.lornenia.LorneNiaApplication;
import com.lornenia.lornenia.R;
import com.lornenia.lornenia.Utils;

public class RepairTitle extends AppCompatActivity {

    private RecyclerView emList;
    /**
     * Raw-typed adapter; created in setUpFirebaseAdapter and released in onDestroy.
     */
    private FirebaseRecyclerAdapter mFirebaseAdapter;

    private DatabaseReference mEmergencyReference;
    private FirebaseStorage storage;
    private TextView toolbar_title;
    private ImageView ivCat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_activity_title_layout);
        initializeViews();
        setCatImage();

        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference(DatabaseUtils.REPAIR_TABLE_NAME);
        // Keeps this node cached and in sync, so the list can still fill without a connection.
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();
    }

    private void setUpFirebaseAdapter() {
        // The indicator shown here is hidden by the callback attached below, on data or on failure.
        LorneNiaApplication.showLoading(this);
        // Each child of the repair node becomes an EmergencyModel in an emergency_list_title row,
        // and rows follow later additions, edits and removals.
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyModel,
                EmergencyViewHolder>(EmergencyModel.class, R.layout.emergency_list_title,
                EmergencyViewHolder.class, mEmergencyReference) {

            @Override
            protected void populateViewHolder(EmergencyViewHolder viewHolder, EmergencyModel post, final int position) {
                // Passing the repair category lets the shared view holder treat the row as a
                // repair entry.
                viewHolder.bindEmergency(post, Utils.REPAIR_CATEGORY);
            }
        };
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);

        // Because this is a single-value listener, it fires once on data or on error and never
        // again.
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

        emList = (RecyclerView) findViewById(R.id.recyclerView);
        emList.setNestedScrollingEnabled(true);
        ivCat = (ImageView) findViewById(R.id.ivCat);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Repair");
    }

    private void setCatImage() {
        storage = FirebaseStorage.getInstance();
        StorageReference gsReference = storage.getReference().child(Utils.REPAIR_IMAGE);
        // Glide loads the storage object through FirebaseImageLoader into the header image and
        // ties the request to this activity.
        Glide.with(this).using(new FirebaseImageLoader()).load(gsReference).into(ivCat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter's listener so updates stop once the activity is destroyed.
        mFirebaseAdapter.cleanup();
    }
}
