/*
 * Shows a notification's title and body, taken from the NOTIFY bundle extra of the starting
 * intent.
 */
package com.lornenia.lornenia.Notification;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lornenia.lornenia.R;

/**
 * Shows the message of the NOTIFY bundle; opened without one (the feedback tile) it says so.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        TextView tvMsgTitle = findViewById(R.id.tvMsgTitle);
        TextView tvMsgBody = findViewById(R.id.tvMsgBody);
        Bundle notiBundle = getIntent().getBundleExtra("NOTIFY");
        // Without a bundle only the title view gets the no_message string; the body keeps what the
        // layout gives it.
        if (notiBundle == null) {
            tvMsgTitle.setText(R.string.no_message);
        } else {
            tvMsgTitle.setText(notiBundle.getString("msgTitle"));
            tvMsgBody.setText(notiBundle.getString("msgBody"));
        }
    }
}
