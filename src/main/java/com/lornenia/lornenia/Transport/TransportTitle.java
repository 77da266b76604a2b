/*
 * Shows the transport title list: entries from the transport table in the Firebase Realtime
 * Database, a toolbar headed "Transport" and a category image from Firebase Storage. Setup runs in
 * onCreate in a fixed order (views, image, database reference, adapter), since the adapter needs
 * both the list view and the reference already assigned. A one-shot read hides the loading
 * indicator after the first result, and onDestroy detaches the adapter. No options menu is created
 * here, so this screen offers no add action.
 */
package com.lornenia.lornenia.Transport;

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

public class TransportTitle extends AppCompatActivity {

    private RecyclerView emList;
    private DatabaseReference mEmergencyReference;
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    private FirebaseStorage storage;
    private ImageView ivCat;
    private TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_activity_title_layout);
        initializeViews();
        setCatImage();
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference(DatabaseUtils.TRANSPORT_TABLE_NAME);
        // Keeps the transport table cached and synced locally, so rows can show from the cache
        // without a connection.
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();

    }

    private void setUpFirebaseAdapter() {
        // The indicator is hidden when the listener registered below gets data or fails.
        LorneNiaApplication.showLoading(this);

        // Rows use the same EmergencyModel and view holder as the taxi list; only the table and
        // the category constant differ.
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyModel, EmergencyViewHolder>(EmergencyModel.class,
                R.layout.emergency_list_title, EmergencyViewHolder.class,
                mEmergencyReference){
            @Override
            protected void populateViewHolder(EmergencyViewHolder viewHolder, EmergencyModel model, int position) {
                viewHolder.bindEmergency(model, Utils.TRANSPORT_CATEGORY);
            }
        };
        // Fixed size means the list's own bounds do not depend on how many rows the adapter holds.
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);
        // Fires once, for existing data and an empty table alike, then unregisters itself;
        // onCancelled covers a denied or failed read.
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
        emList = (RecyclerView) findViewById(R.id.recyclerView);
        emList.setNestedScrollingEnabled(true);
        ivCat = (ImageView) findViewById(R.id.ivCat);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Transport");

    }

    private void setCatImage() {
        storage = FirebaseStorage.getInstance();
        // The image is read from the TRANSPORT_IMAGE_PATH child of the storage root and drawn into
        // ivCat.
        StorageReference storageRef = storage.getReference().child(Utils.TRANSPORT_IMAGE_PATH);

        // Load the image using Glide
        Glide.with(this)
                .using(new FirebaseImageLoader())
                .load(storageRef)
                .into(ivCat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter listening to the transport table once the activity is gone.
        mFirebaseAdapter.cleanup();
    }
}
