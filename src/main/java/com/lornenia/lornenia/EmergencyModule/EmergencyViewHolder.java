/*
 * Title row used by the shared lists. bindEmergency shows a title and remembers its table name; a
 * tap maps that name to a next screen, reads every title in the table once, and starts the screen
 * with the whole title list and the tapped row's index. The read is asynchronous, so the screen
 * opens only after Firebase answers.
 */
package com.lornenia.lornenia.EmergencyModule;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.PostOffice.PostOfficeTitleDetails;
import com.lornenia.lornenia.R;
import com.lornenia.lornenia.Repair.RepairTitleDetails;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerTitleDetails;
import com.lornenia.lornenia.Taxi.TaxiTitle;
import com.lornenia.lornenia.Taxi.TaxiTitleDetails;
import com.lornenia.lornenia.Utils;

import java.util.ArrayList;

/**
 * A title row shared by the categories. Tapping it reads every title of the row's category and
 * opens that category's next screen for the tapped one, as SnakeRescuerTitleViewHolder does.
 */
public class EmergencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    View mView;
    Context mContext;
    String mCategory;

    public EmergencyViewHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
        mContext = itemView.getContext();
        itemView.setOnClickListener(this);
    }

    public void bindEmergency(EmergencyModel emergencyModel, String category) {
        mCategory = category;
        TextView tvEmTitle = mView.findViewById(R.id.tvEmTitle);
        tvEmTitle.setText(emergencyModel.getTitle());
    }

    /**
     * Maps a table name to the screen that follows a title tap; for example a row bound with
     * Utils.TAXI_CATEGORY opens TaxiTitleDetails, while a name with no case gives null.
     */
    private static Class<?> nextScreen(String category) {
        switch (category) {
            case Utils.REPAIR_CATEGORY:
                return RepairTitleDetails.class;
            case Utils.TAXI_CATEGORY:
                return TaxiTitleDetails.class;
            case Utils.SNAKE_RESCUER_TYPE:
                return SnakeRescuerTitleDetails.class;
            case Utils.POST_OFFICE_CATEGORY:
                return PostOfficeTitleDetails.class;
            case Utils.TRANSPORT_CATEGORY:
                // Taxis are the only transport sub-list.
                return TaxiTitle.class;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        final Class<?> next = nextScreen(mCategory);
        // Categories without a next screen make the tap do nothing.
        if (next == null) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // Read at tap time, before the row can be recycled or detached.
        int position = getLayoutPosition();
        // A single-value read fetches the table once and does not keep listening, so later changes
        // don't reopen the screen.
        DatabaseInstance.getFirebaseInstance().getReference(mCategory).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Snapshot children come in key order, the order the list adapter shows them
                    // in, so position indexes this list.
                    list.add(ds.getValue(EmergencyModel.class).getTitle());
                }
                Intent intent = new Intent(mContext, next);
                // The index travels as a string; the third row, for example, sends "2".
                intent.putExtra("position", "" + position);
                intent.putExtra("list", list);
                mContext.startActivity(intent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or refused read shows a toast and opens nothing.
                Toast.makeText(mContext, "error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
