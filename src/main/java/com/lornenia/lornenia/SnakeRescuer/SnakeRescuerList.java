/*
 * Lists the snake rescuer titles kept under the SNAKE_RESCUER_TABLE_NAME node. onCreate binds the
 * views, loads the header image from Firebase Storage, and then attaches a FirebaseRecyclerAdapter
 * that maps each child to an EmergencyModel row. Each row is bound with the SNAKE_RESCUER_TYPE
 * tag. SnakeRescuerTitleViewHolder reads this same node when a title is tapped and relies on the
 * children coming back in the same order. The adapter created in setUpFirebaseAdapter is released
 * in onDestroy, so onCreate must have reached setUpFirebaseAdapter.
 */
package com.lornenia.lornenia.SnakeRescuer;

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

public class SnakeRescuerList extends AppCompatActivity {
    /**
     * The simple class name, usable as a log tag.
     */
    public static String TAG=SnakeRescuerList.class.getSimpleName();
    //declare variables
    private ImageView ivCat;
    private TextView toolbar_title;
    private RecyclerView mRecyclerList;
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    private DatabaseReference mSnakeRescuerDatabaseRefrence;
    private FirebaseStorage storage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_activity_title_layout);
        // Must come after initializeViews, because setCatImage writes into ivCat.
        initializeViews();
        setCatImage();

        //----------setup firebase------------------
        mSnakeRescuerDatabaseRefrence = DatabaseInstance.getFirebaseInstance().getReference(DatabaseUtils.SNAKE_RESCUER_TABLE_NAME);
        // getReference(path) gives the same location as getReference().child(path); keepSynced
        // keeps this node cached locally even with no listener attached.
        mSnakeRescuerDatabaseRefrence.keepSynced(true);
        setUpFirebaseAdapter();


    }

    private void initializeViews() {
        mRecyclerList=findViewById(R.id.recyclerView);
        // Lets the list scroll together with a parent that supports nested scrolling in the shared
        // layout.
        mRecyclerList.setNestedScrollingEnabled(true);
        ivCat=findViewById(R.id.ivCat);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("SnakeRescuer");
    }

    private void setCatImage() {
        storage=FirebaseStorage.getInstance();
        StorageReference imageRef= storage.getReference().child(Utils.SNAKE_RESCUER_IMAGE_PATH);
        Glide.with(this)
                .using(new FirebaseImageLoader())
                .load(imageRef)
                .into(ivCat);
    }
    private void setUpFirebaseAdapter() {
        // The loading indicator stays up until the listener below gets data or fails.
        LorneNiaApplication.showLoading(this);
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyModel, EmergencyViewHolder>(EmergencyModel.class,
                R.layout.emergency_list_title, EmergencyViewHolder.class, mSnakeRescuerDatabaseRefrence) {
            // Called for each child of the node in database order, after it has been converted to
            // EmergencyModel.
            @Override
            protected void populateViewHolder(EmergencyViewHolder emergencyViewHolder, EmergencyModel emergency, int pos) {
                // The extra type tag is passed so the shared EmergencyViewHolder knows this row
                // belongs to the snake rescuer list.
                emergencyViewHolder.bindEmergency(emergency,Utils.SNAKE_RESCUER_TYPE);
            }
        };

        mRecyclerList.setHasFixedSize(true);
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerList.setAdapter(mFirebaseAdapter);

        // Fires once with the node's current contents, even if it has none, so the loading
        // indicator never stays up after the first answer or an error.
        mSnakeRescuerDatabaseRefrence.addListenerForSingleValueEvent(new ValueEventListener() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the database node when the screen goes away.
        mFirebaseAdapter.cleanup();
    }
}
