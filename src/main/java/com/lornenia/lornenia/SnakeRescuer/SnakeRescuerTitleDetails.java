/*
 * Shows the detail records for one snake rescuer title picked on the previous screen. The caller
 * passes the row position as a string extra named "position" and the full title list as an
 * ArrayList extra named "list". The chosen title becomes the action bar text, and its upper-cased
 * form is used as a child key under SNAKE_RESCUER_DETAILS_TABLE_NAME. A FirebaseRecyclerAdapter
 * lists that node's children until onDestroy releases it.
 */
package com.lornenia.lornenia.SnakeRescuer;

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

public class SnakeRescuerTitleDetails extends AppCompatActivity {
    public static String TAG=SnakeRescuerTitleDetails.class.getSimpleName();
    /**
     * Holds the title as shown at first, then the upper-cased database key.
     */
    String detailsKey;
    //decalre variable
    private RecyclerView srList;
    private DatabaseReference mEmergencyReference;
    private FirebaseRecyclerAdapter mFirebaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snake_rescuer_title_details);
        initializeViews();
        Intent intent=getIntent();
        // The position arrives as text, so it must be a decimal string that indexes titleList;
        // otherwise parseInt or get throws and the screen never opens.
        int position=Integer.parseInt(intent.getStringExtra("position"));
        // Expects the ArrayList<String> built by SnakeRescuerTitleViewHolder from the same table,
        // in database order.
        ArrayList<String> titleList=(ArrayList<String>) intent.getSerializableExtra("list");
        detailsKey=titleList.get(position);
        getSupportActionBar().setTitle(detailsKey);
        // Upper-casing happens after the title is set, so the bar shows the original text; for
        // example "North" is shown as is but is looked up as "NORTH".
        detailsKey=detailsKey.toUpperCase();

        // Resolves to SNAKE_RESCUER_DETAILS_TABLE_NAME/<KEY>. A key with no data gives an empty
        // list, not an error.
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference().child(DatabaseUtils.SNAKE_RESCUER_DETAILS_TABLE_NAME).child(detailsKey);
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();

    }

    private void setUpFirebaseAdapter() {
        // Shows the loading indicator that the one-shot listener below hides again.
        LorneNiaApplication.showLoading(this);
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyDetailsModel, EmergencyDetailsViewHolder>(EmergencyDetailsModel.class,
                R.layout.emergency_list_item, EmergencyDetailsViewHolder.class, mEmergencyReference) {
            @Override
            protected void populateViewHolder(EmergencyDetailsViewHolder emergencyViewHolder, EmergencyDetailsModel emergency, int pos) {
                emergencyViewHolder.bindEmergency(emergency);
            }
        };

        srList.setHasFixedSize(true);
        srList.setLayoutManager(new LinearLayoutManager(this));
        srList.setAdapter(mFirebaseAdapter);

        // Fires once, whether the node has data, is empty or the read fails, so the loading state
        // always ends.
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
        // This layout has no header image or custom title view, so only the list is looked up
        // here.
        srList=findViewById(R.id.emDetailsList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's listeners on the chosen key's node.
        mFirebaseAdapter.cleanup();
    }
}
