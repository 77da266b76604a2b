/*
 * Main menu screen built from tappable LinearLayout tiles. initViews makes this activity the click
 * listener for every tile. onClick then maps the tapped view's id to a target screen. Most tiles
 * open MainCommonTitleListActivity, each with a different category string under SELECTED_CAT_NAME,
 * while the feedback, feed and classifieds tiles open their own activities. onCreate also forwards
 * a NOTIFY bundle from the launching intent to NotificationActivity. The options menu's map item
 * opens MapView.
 */
package com.lornenia.lornenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lornenia.lornenia.Classifieds.GoaClassifieds;
import com.lornenia.lornenia.Feed.GoaFeed;
import com.lornenia.lornenia.Notification.NotificationActivity;

public class Dashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each tile is looked up once in initViews, and these fields keep the references.
     */
    private LinearLayout emergencyLayout, snakeRescuerLayout, safetyPoliceLayout,
            transportLayout, banksLayout, postOfficeLayout, bikeLayout, entertainmentLayout,
            repairLayout, classifiedsLayout, feedBackLayout, goaFeedLayout;

    private FirebaseAnalytics analytics;
    public static String TAG = Dashboard.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById searches the inflated layout and would
        // return null before it, making setOnClickListener throw.
        setContentView(R.layout.activity_dashboard);

        analytics = FirebaseAnalytics.getInstance(this);

        initViews();

        // getExtras is null when the activity is launched with no extras, so this check prevents a
        // NullPointerException.
        if (getIntent().getExtras() != null) {
            // NOTIFY is the same key FireBaseMessageService uses when it puts the message bundle
            // into its notification intent.
            Bundle notiBundle = getIntent().getExtras().getBundle("NOTIFY");

            if (notiBundle != null) {
                Intent i = new Intent(Dashboard.this, NotificationActivity.class);
                // Dashboard is not finished here, so it stays behind the notification screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("NOTIFY", notiBundle);
                startActivity(i);
            }
        }
    }

    /**
     * Every tile shares one listener, so onClick has to tell them apart by view id. An id missing
     * from activity_dashboard returns null, and the following setOnClickListener call throws.
     */
    private void initViews() {
        emergencyLayout = (LinearLayout) findViewById(R.id.llEmergency);
        emergencyLayout.setOnClickListener(Dashboard.this);
        snakeRescuerLayout = (LinearLayout) findViewById(R.id.llSnakeRescuer);
        snakeRescuerLayout.setOnClickListener(Dashboard.this);
        safetyPoliceLayout = (LinearLayout) findViewById(R.id.llSafetyPolice);
        safetyPoliceLayout.setOnClickListener(Dashboard.this);
        transportLayout = (LinearLayout) findViewById(R.id.llTransport);
        transportLayout.setOnClickListener(Dashboard.this);
        banksLayout = (LinearLayout) findViewById(R.id.llBanks);
        banksLayout.setOnClickListener(Dashboard.this);
        postOfficeLayout = (LinearLayout) findViewById(R.id.llPostOffice);
        postOfficeLayout.setOnClickListener(Dashboard.this);
        bikeLayout = (LinearLayout) findViewById(R.id.llBike);
        bikeLayout.setOnClickListener(Dashboard.this);
        entertainmentLayout = (LinearLayout) findViewById(R.id.llEntertainment);
        entertainmentLayout.setOnClickListener(Dashboard.this);
        repairLayout = (LinearLayout) findViewById(R.id.llRepair);
        repairLayout.setOnClickListener(Dashboard.this);
        classifiedsLayout = (LinearLayout) findViewById(R.id.llClassifieds);
        classifiedsLayout.setOnClickListener(this);
        feedBackLayout = (LinearLayout) findViewById(R.id.llFeedBack);
        feedBackLayout.setOnClickListener(Dashboard.this);
        goaFeedLayout = (LinearLayout) findViewById(R.id.llGoaFeed);
        goaFeedLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views whose id has no case do nothing.
        switch (v.getId()) {
            // The list-screen cases differ only in the category string passed under
            // SELECTED_CAT_NAME; adding a category takes a new case with its own string.
            case R.id.llEmergency:
                Intent emergencyIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                emergencyIntent.putExtra("SELECTED_CAT_NAME", "Emergency");
                startActivity(emergencyIntent);
                break;
            case R.id.llBike:
                Intent bikeRentalIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                bikeRentalIntent.putExtra("SELECTED_CAT_NAME", "BikeTitle");
                startActivity(bikeRentalIntent);
                break;
            case R.id.llSafetyPolice:
                Intent policeIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                policeIntent.putExtra("SELECTED_CAT_NAME", "SafetyPoliceTitleDetails");
                startActivity(policeIntent);
                break;
            case R.id.llTransport:
                Intent transportIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                transportIntent.putExtra("SELECTED_CAT_NAME", "TransportTitle");
                startActivity(transportIntent);
                break;
            case R.id.llBanks:
                Intent bankIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                bankIntent.putExtra("SELECTED_CAT_NAME", "BanksTitle");
                startActivity(bankIntent);
                break;
            case R.id.llPostOffice:
                Intent postIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                postIntent.putExtra("SELECTED_CAT_NAME", "PostOfficeTitleDetails");
                startActivity(postIntent);
                break;
            case R.id.llEntertainment:
                Intent entertainmentIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                entertainmentIntent.putExtra("SELECTED_CAT_NAME", "EntertainmentTitle");
                startActivity(entertainmentIntent);
                break;
            case R.id.llRepair:
                Intent repairIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                repairIntent.putExtra("SELECTED_CAT_NAME", "RepairTitle");
                startActivity(repairIntent);
                break;
            case R.id.llSnakeRescuer:
                Intent snakeRescuerIntent = new Intent(Dashboard.this, MainCommonTitleListActivity.class);
                snakeRescuerIntent.putExtra("SELECTED_CAT_NAME", "SnakeRescuerList");
                startActivity(snakeRescuerIntent);
                break;
            // The feedback tile opens NotificationActivity, the screen also used for incoming
            // notifications, but it passes no NOTIFY bundle.
            case R.id.llFeedBack:
                Intent feedBackIntent = new Intent(Dashboard.this, NotificationActivity.class);
                feedBackIntent.putExtra("SELECTED_CAT_NAME", "NotificationActivity");
                startActivity(feedBackIntent);
                break;
            case R.id.llGoaFeed:
                Intent goaFeedlIntent = new Intent(Dashboard.this, GoaFeed.class);
                goaFeedlIntent.putExtra("SELECTED_CAT_NAME", "GoaFeed");
                startActivity(goaFeedlIntent);
                break;
            case R.id.llClassifieds:
                Intent classifiedsIntent = new Intent(Dashboard.this, GoaClassifieds.class);
                classifiedsIntent.putExtra("SELECTED_CAT_NAME", "GoaClassifieds");
                startActivity(classifiedsIntent);
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the map item is handled here; every other item goes straight to the base class.
        switch (item.getItemId()) {

            case R.id.map:
                Intent intent = new Intent(Dashboard.this, MapView.class);
                // map_key is how MapView receives which map to show.
                intent.putExtra("map_key", "goa_tourist_map");
                startActivity(intent);
                break;

        }
        // The base class result is returned for every item, including the map item after MapView
        // has been started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.entertainment_map_menu, menu);
        return true;
    }
}
