/*
 * Binds one contact row's name and number, and dials that number when the row is tapped.
 */
package com.lornenia.lornenia.EmergencyModule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornenia.lornenia.LorneNiaApplication;
import com.lornenia.lornenia.R;

/**
 * A contact row; tapping it calls the contact's number.
 */
public class EmergencyDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    View mView;
    String mNumber;

    public EmergencyDetailsViewHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
        itemView.setOnClickListener(this);
    }

    public void bindEmergency(EmergencyDetailsModel emergencyDetailsModel) {
        // The number is kept in a field because onClick only gets the view; a recycled row dials
        // whichever contact was bound last, and before any bind the value is null.
        mNumber = emergencyDetailsModel.getNumber();
        TextView tvEmName = mView.findViewById(R.id.tvEmName);
        tvEmName.setText(emergencyDetailsModel.getName());
        TextView tvEmNumber = mView.findViewById(R.id.tvEmNumber);
        tvEmNumber.setText(mNumber);
    }

    @Override
    public void onClick(View v) {
        LorneNiaApplication.makeCall(v.getContext(), mNumber);
    }
}
