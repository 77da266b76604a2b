/*
 * Shows the safety police details as a scrolling list under a header image. onCreate inflates the
 * shared title layout and binds its views, and initializeViews must run first because setCatImage
 * uses ivCat and setUpFirebaseAdapter uses emList. It then points a FirebaseRecyclerAdapter at the
 * SAFETY_POLICE_DETAILS_TABLE_NAME node, so each child record becomes one row. A one-shot read of
 * the same node only clears the loading indicator. The adapter keeps the live data until onDestroy
 * releases it.
 */
package com.lornenia.lornenia.SafetyPolice;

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

public class SafetyPoliceTitleDetails extends AppCompatActivity {
    String detailsKey="Safety Police";
    //decalre variable
    private RecyclerView emList;
    private DatabaseReference mEmergencyReference;
    private ImageView ivCat;
    private TextView toolbar_title;
    /**
     * Created in setUpFirebaseAdapter and released in onDestroy; it is declared raw, so its model
     * and holder types are fixed only where it is constructed.
     */
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    private FirebaseStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_activity_title_layout);
        initializeViews();
        setCatImage();
        //----------setup firebase------------------
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference().child(DatabaseUtils.SAFETY_POLICE_DETAILS_TABLE_NAME);
        // keepSynced keeps a local copy of this node current even while no listener is attached,
        // so rows can come from the cache on later opens.
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();

    }

    private void setUpFirebaseAdapter() {
        // The loading indicator shown here is hidden below, on data or on failure.
        LorneNiaApplication.showLoading(this);
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyDetailsModel, EmergencyDetailsViewHolder>(EmergencyDetailsModel.class,
                R.layout.emergency_list_item, EmergencyDetailsViewHolder.class, mEmergencyReference) {
            // Runs for each child record after it has been converted to EmergencyDetailsModel; pos
            // is that row's index in the list.
            @Override
            protected void populateViewHolder(EmergencyDetailsViewHolder emergencyViewHolder, EmergencyDetailsModel emergency, int pos) {
                emergencyViewHolder.bindEmergency(emergency);
            }
        };

        // Changes to the rows never change the list's own size, so the RecyclerView can skip
        // measuring itself again on each update.
        emList.setHasFixedSize(true);
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);

        // A single-value read of the node the adapter watches fires once, with an empty snapshot
        // if the node has no children, so the first load always ends the loading state.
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
        emList=findViewById(R.id.recyclerView);
        emList.setNestedScrollingEnabled(true);
        ivCat=findViewById(R.id.ivCat);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Safety Police");
    }

    private void setCatImage() {
        storage=FirebaseStorage.getInstance();
        StorageReference imageRef= storage.getReference().child(Utils.SAFETY_POLICE_IMAGE_PATH);
        // FirebaseImageLoader lets Glide take a StorageReference and fetch the image bytes from
        // Firebase Storage itself.
        Glide.with(this)
                .using(new FirebaseImageLoader())
                .load(imageRef)
                .into(ivCat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the adapter's listeners on the node, so no further updates are pushed into the
        // list of a destroyed activity.
        mFirebaseAdapter.cleanup();
    }
}
