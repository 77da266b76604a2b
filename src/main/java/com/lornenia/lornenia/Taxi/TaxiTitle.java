/*
 * Shows a scrolling list of taxi title entries read live from the taxi table in the Firebase
 * Realtime Database, under a toolbar headed "Taxi" and a category image loaded from Firebase
 * Storage. onCreate sets things up in a fixed order: views, then the image, then the database
 * reference, and only then the adapter, because setUpFirebaseAdapter needs both emList and
 * mEmergencyReference already assigned. A loading indicator covers the first read, and the options
 * menu opens AddEmergencyTitle tagged with the taxi category. The adapter's listeners are released
 * in onDestroy.
 */
package com.lornenia.lornenia.Taxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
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
import com.lornenia.lornenia.EmergencyModule.AddEmergencyTitle;
import com.lornenia.lornenia.EmergencyModule.EmergencyModel;
import com.lornenia.lornenia.EmergencyModule.EmergencyViewHolder;
import com.lornenia.lornenia.LorneNiaApplication;
import com.lornenia.lornenia.R;
import com.lornenia.lornenia.Utils;

public class TaxiTitle extends AppCompatActivity {

    private RecyclerView emList;
    private DatabaseReference mEmergencyReference;
    /**
     * Raw type, built in setUpFirebaseAdapter; it must exist before onDestroy calls cleanup on it.
     */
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
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference(DatabaseUtils.TAXI_TABLE_NAME);
        // Keeps a local copy of the whole taxi table synced, so the list can fill from the cache
        // when the device is offline.
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();

    }

    /**
     * The loading indicator shown here is hidden when the listener registered below first receives
     * data, or when its read fails.
     */
    private void setUpFirebaseAdapter() {
        LorneNiaApplication.showLoading(this);

         // For each child of the taxi table, the adapter maps the snapshot to an EmergencyModel
         // and inflates emergency_list_title for its row.
         mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyModel, EmergencyViewHolder>(EmergencyModel.class,
                 R.layout.emergency_list_title, EmergencyViewHolder.class,
                mEmergencyReference){
            @Override
            protected void populateViewHolder(EmergencyViewHolder viewHolder, EmergencyModel model, int position) {
                // Every row gets the same taxi category constant alongside its model, so the
                // shared view holder is told which list it is drawn in.
                viewHolder.bindEmergency(model, Utils.TAXI_CATEGORY);
            }
        };
        // The list's own bounds do not change as rows are added or removed, so RecyclerView can
        // skip re-measuring itself.
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);
        // A one-time read of the same location. It fires once after the first data arrives, even
        // for an empty table, and is then removed.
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
        toolbar_title.setText("Taxi");

    }

    private void setCatImage() {
        storage = FirebaseStorage.getInstance();
        // The image is read from the fixed TAXI_IMAGE_PATH child of the storage root and drawn
        // into ivCat through the Firebase loader for Glide.
        StorageReference storageRef = storage.getReference().child(Utils.TAXI_IMAGE_PATH);

        // Load the image using Glide
        Glide.with(this)
                .using(new FirebaseImageLoader())
                .load(storageRef)
                .into(ivCat);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.emergency_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        // Only the add item is handled; the extra carries TAXI_CATEGORY under TITLE_CATEGORY_KEY
        // for the new title screen.
        if (id == R.id.add) {
            Intent intent = new Intent(TaxiTitle.this, AddEmergencyTitle.class);
            intent.putExtra(Utils.TITLE_CATEGORY_KEY, Utils.TAXI_CATEGORY);
            startActivity(intent);
        }
        // The super result is returned even after add is handled, so the click is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter's database listeners, so row updates stop reaching this destroyed
        // activity.
        mFirebaseAdapter.cleanup();
    }
}
