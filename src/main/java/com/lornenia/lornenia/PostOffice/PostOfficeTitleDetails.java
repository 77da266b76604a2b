/*
 * Shows the post office details screen: the post office header image from Firebase Storage and a
 * live list of detail entries read from the post office details node of the Realtime Database.
 * onCreate finds the views, starts the image load and builds the reference before
 * setUpFirebaseAdapter runs, since the adapter uses both the list view and that reference. A
 * separate one-shot read on the node only hides the loading indicator. The adapter keeps listening
 * to the node until onDestroy calls cleanup.
 */
package com.lornenia.lornenia.PostOffice;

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
import com.lornenia.lornenia.EmergencyModule.EmergencyDetailsModel;
import com.lornenia.lornenia.EmergencyModule.EmergencyDetailsViewHolder;
import com.lornenia.lornenia.LorneNiaApplication;
import com.lornenia.lornenia.R;
import com.lornenia.lornenia.Utils;

public class PostOfficeTitleDetails extends AppCompatActivity {

    private RecyclerView emList;
    /**
     * Created in setUpFirebaseAdapter; its listener must be released in onDestroy.
     */
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    String detailsKey;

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

        // Resolves the details node as a child of the database root, and keepSynced keeps a local
        // copy of it for offline display.
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference().child(DatabaseUtils.POST_OFFICE_DETAILS_TABLE_NAME);
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();
    }

    private void setUpFirebaseAdapter() {
        // The indicator shown here is hidden by the callback attached below, on data or on failure.
        LorneNiaApplication.showLoading(this);
        // Every child of the details node becomes an EmergencyDetailsModel bound into an
        // emergency_list_item row; the list changes as the node's children change.
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyDetailsModel,
                EmergencyDetailsViewHolder>(EmergencyDetailsModel.class, R.layout.emergency_list_item,
                EmergencyDetailsViewHolder.class, mEmergencyReference) {

            @Override
            protected void populateViewHolder(EmergencyDetailsViewHolder viewHolder, EmergencyDetailsModel post, final int position) {
                // The details view holder needs no category, unlike the title screen's holder.
                viewHolder.bindEmergency(post);
            }
        };
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);

        // Runs once with the node's current contents, whether they come from the cache or the
        // server, and then stops listening.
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
        // This screen uses the same layout and toolbar title as the post office title screen.
        toolbar_title.setText("Post Office");
    }

    private void setCatImage() {
        storage = FirebaseStorage.getInstance();
        StorageReference gsReference = storage.getReference().child(Utils.POST_OFFICE_IMAGE);
        // The load is bound to this activity through Glide.with, and FirebaseImageLoader lets
        // Glide read the StorageReference directly.
        Glide.with(this).using(new FirebaseImageLoader()).load(gsReference).into(ivCat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the adapter's listener on the details node when the activity is destroyed.
        mFirebaseAdapter.cleanup();
    }
}
