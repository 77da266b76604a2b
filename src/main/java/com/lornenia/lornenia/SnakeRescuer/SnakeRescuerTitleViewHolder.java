/*
 * Binds one snake rescuer title to a row and opens its details when the row is tapped. A tap reads
 * the whole SNAKE_RESCUER_TABLE_NAME node once and collects every child's title in database order.
 * It then starts SnakeRescuerTitleDetails with the tapped row's position and that list. The
 * details screen picks the entry by index, so the rows must list the same node in the same order.
 */
package com.lornenia.lornenia.SnakeRescuer;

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
import com.lornenia.lornenia.Database.DatabaseUtils;
import com.lornenia.lornenia.EmergencyModule.EmergencyModel;
import com.lornenia.lornenia.R;

import java.util.ArrayList;

public class SnakeRescuerTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    View mView;
    /**
     * Taken from the row view and used to start the next activity and show the error toast.
     */
    Context mContext;

    public SnakeRescuerTitleViewHolder(View itemView) {
        super(itemView);
        this.mView=itemView;
        mContext=itemView.getContext();
        // The holder itself handles taps on the whole row.
        itemView.setOnClickListener(this);
    }

    public void bindEmergency(SnakeRescuerTitleModel snakeRescuerTitleModel) {
        // Looks the title view up on each bind, not once in the constructor.
        TextView tvEmTitle=mView.findViewById(R.id.tvSnakeRescuer_title);
        tvEmTitle.setText(snakeRescuerTitleModel.getTitle());
    }

    @Override
    public void onClick(View v) {
        // Filled inside the callback, which captures it; every tap builds a fresh list.
        ArrayList<String> list=new ArrayList<>();
        // The position is read at tap time: once the data arrives the row may be recycled or
        // detached, and getLayoutPosition would then name another row or -1.
        int lposition = getLayoutPosition();

            // This one-shot read runs on every tap, so navigation waits for the database, or for
            // the local copy when that node is kept synced.
            DatabaseInstance.getFirebaseInstance().getReference(DatabaseUtils.SNAKE_RESCUER_TABLE_NAME).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    for (DataSnapshot ds : dataSnapshot.getChildren()){
                        // Each child is read as an EmergencyModel and only its title is kept,
                        // matching how the list screen maps the same node.
                        list.add(ds.getValue(EmergencyModel.class).getTitle());
                    }
                    Intent intent=new Intent(mContext,SnakeRescuerTitleDetails.class);
                    // Sent as a string because SnakeRescuerTitleDetails reads it back with
                    // Integer.parseInt; for example, row 2 is sent as "2".
                    intent.putExtra("position",""+lposition);
                    intent.putExtra("list", list);
                    mContext.startActivity(intent);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a failed read no screen is opened; only a generic message is shown.
                    Toast.makeText(mContext, "error", Toast.LENGTH_LONG).show();
                }
            });


    }
}
