/*
 * Entry screen behind the dashboard tiles. onCreate reads SELECTED_CAT_NAME; if screenFor maps it
 * to a dedicated screen, it starts that screen and finishes. Otherwise it lists the titles stored
 * in the database table of that name through a FirebaseRecyclerAdapter, with a loading indicator
 * shown until the first read answers. Subclasses such as GoaFeed add nothing and rely on the name
 * in their intent.
 */
package com.lornenia.lornenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.EmergencyModule.EmergencyModel;
import com.lornenia.lornenia.EmergencyModule.EmergencyViewHolder;
import com.lornenia.lornenia.PostOffice.PostOfficeTitleDetails;
import com.lornenia.lornenia.Repair.RepairTitle;
import com.lornenia.lornenia.SafetyPolice.SafetyPoliceTitleDetails;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerList;
import com.lornenia.lornenia.Transport.TransportTitle;

/**
 * The tiles' common entry. A SELECTED_CAT_NAME naming one of the app's screens opens that screen;
 * any other name lists the titles stored under that name.
 */
public class MainCommonTitleListActivity extends AppCompatActivity {

    private RecyclerView emList;
    private DatabaseReference mEmergencyReference;
    private FirebaseRecyclerAdapter mFirebaseAdapter;
    /**
     * Holds both the table that is read and the toolbar text, and is handed to every row so a tap
     * knows which table to reread.
     */
    private String catName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catName = getIntent().getStringExtra("SELECTED_CAT_NAME");
        Class<?> screen = screenFor(catName);
        if (screen != null) {
            startActivity(new Intent(this, screen));
            // Finishing removes this empty screen from the back stack, and the return skips the
            // layout and adapter setup; "RepairTitle", for example, opens RepairTitle and leaves
            // nothing behind.
            finish();
            return;
        }
        setContentView(R.layout.all_activity_title_layout);
        emList = findViewById(R.id.recyclerView);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(catName);
        mEmergencyReference = DatabaseInstance.getFirebaseInstance().getReference(catName);
        // keepSynced keeps a local copy of this table current, so reopening the list can show
        // cached rows.
        mEmergencyReference.keepSynced(true);
        setUpFirebaseAdapter();
    }

    private static Class<?> screenFor(String catName) {
        switch (catName) {
            case "RepairTitle":
                return RepairTitle.class;
            case "TransportTitle":
                return TransportTitle.class;
            case "SnakeRescuerList":
                return SnakeRescuerList.class;
            case "SafetyPoliceTitleDetails":
                return SafetyPoliceTitleDetails.class;
            case "PostOfficeTitleDetails":
                return PostOfficeTitleDetails.class;
            default:
                return null;
        }
    }

    private void setUpFirebaseAdapter() {
        LorneNiaApplication.showLoading(this);
        mFirebaseAdapter = new FirebaseRecyclerAdapter<EmergencyModel, EmergencyViewHolder>(EmergencyModel.class,
                R.layout.emergency_list_title, EmergencyViewHolder.class, mEmergencyReference) {
            @Override
            protected void populateViewHolder(EmergencyViewHolder viewHolder, EmergencyModel model, int position) {
                viewHolder.bindEmergency(model, catName);
            }
        };
        emList.setLayoutManager(new LinearLayoutManager(this));
        emList.setAdapter(mFirebaseAdapter);
        // This one-off read only hides the loading indicator once the first data or an error
        // arrives; the adapter does its own listening.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when onCreate redirected, so cleanup, which stops the adapter's
        // listening, runs only for a list that was built.
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.cleanup();
        }
    }
}
