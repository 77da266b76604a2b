/*
 * Robolectric tests of the dashboard and of the screens its tiles, menu and launch intent reach.
 * Each test starts a screen and triggers a tap or an intent. It then checks the next started
 * intent, follows it and compares the texts the new screen shows with the seeded data.
 */
package com.lornenia.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lornenia.lornenia.Classifieds.GoaClassifieds;
import com.lornenia.lornenia.Feed.GoaFeed;
import com.lornenia.lornenia.Notification.NotificationActivity;
import com.lornenia.lornenia.PostOffice.PostOfficeTitleDetails;
import com.lornenia.lornenia.Repair.RepairTitle;
import com.lornenia.lornenia.SafetyPolice.SafetyPoliceTitleDetails;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerList;
import com.lornenia.lornenia.Transport.TransportTitle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.realm.Realm;

public class DashboardTest extends AppTest {

    @Test
    public void startInitialisesTheAppAndShowsTheTilesAndTheMapItem() {
        // The application from the manifest is expected to have set up Realm and subscribed to
        // both messaging topics before any screen starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LorneNiaApplication);
        assertTrue(Realm.getDefaultConfiguration() != null);
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(Arrays.asList("allDevicesv3.2", "allDevices")));
        Dashboard dashboard = start(Dashboard.class);
        // Texts come in view-tree order, so this list also fixes the order of the tiles in the
        // layout.
        assertEquals(Arrays.asList("Emergency", "Snake Rescuer", "Safety Police", "Transport", "Banks", "Post Office",
                "Bike Rental", "Entertainment", "Repair", "Classifieds", "Feedback", "Goa Feed"), texts(dashboard));
        // The Map menu item sits outside the content view, so the whole decor view is searched.
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains("Map"));
    }

    @Test
    public void categoryTilesOpenTheCommonListWithTheirName() {
        Dashboard dashboard = start(Dashboard.class);
        int[] tiles = {R.id.llEmergency, R.id.llSnakeRescuer, R.id.llSafetyPolice, R.id.llTransport, R.id.llBanks,
                R.id.llPostOffice, R.id.llBike, R.id.llEntertainment, R.id.llRepair};
        // names[i] is the SELECTED_CAT_NAME expected for tiles[i]; the Repair tile, for example,
        // sends "RepairTitle".
        String[] names = {"Emergency", "SnakeRescuerList", "SafetyPoliceTitleDetails", "TransportTitle", "BanksTitle",
                "PostOfficeTitleDetails", "BikeTitle", "EntertainmentTitle", "RepairTitle"};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            // Reading next() after every click pairs each intent with its tile.
            Intent intent = next();
            assertEquals(MainCommonTitleListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(names[i], intent.getStringExtra("SELECTED_CAT_NAME"));
        }
    }

    @Test
    public void commonListOpensTheNamedScreenElseListsWhatIsStoredUnderTheName() {
        String[] names = {"RepairTitle", "TransportTitle", "SnakeRescuerList", "SafetyPoliceTitleDetails", "PostOfficeTitleDetails"};
        Class<?>[] screens = {RepairTitle.class, TransportTitle.class, SnakeRescuerList.class,
                SafetyPoliceTitleDetails.class, PostOfficeTitleDetails.class};
        for (int i = 0; i < names.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCommonTitleListActivity.class);
            // isFinishing shows that the common list redirected instead of drawing itself.
            assertTrue(follow(intent.putExtra("SELECTED_CAT_NAME", names[i])).isFinishing());
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCommonTitleListActivity.class);
        // "Emergency" has no dedicated screen, so the list shows the toolbar name followed by the
        // two titles stored under it.
        assertEquals(Arrays.asList("Emergency", "Ambulance", "Fire Brigade"),
                texts(follow(intent.putExtra("SELECTED_CAT_NAME", "Emergency"))));
    }

    @Test
    public void feedAndClassifiedsTilesListWhatIsStoredUnderTheirName() {
        Dashboard dashboard = start(Dashboard.class);
        dashboard.findViewById(R.id.llGoaFeed).performClick();
        Intent feed = next();
        assertEquals(GoaFeed.class.getName(), feed.getComponent().getClassName());
        // GoaFeed reuses the common list, so its toolbar shows "GoaFeed" and its rows come from
        // the table of that name.
        assertEquals(Arrays.asList("GoaFeed", "Carnival parade on Saturday"), texts(follow(feed)));
        dashboard.findViewById(R.id.llClassifieds).performClick();
        Intent classifieds = next();
        assertEquals(GoaClassifieds.class.getName(), classifieds.getComponent().getClassName());
        assertEquals(Arrays.asList("GoaClassifieds", "Scooter for sale"), texts(follow(classifieds)));
    }

    @Test
    public void feedbackTileOpensNotificationsWithNoMessage() {
        start(Dashboard.class).findViewById(R.id.llFeedBack).performClick();
        Intent intent = next();
        // The feedback tile sends no NOTIFY bundle, so NotificationActivity shows only its
        // no-message title.
        assertNull(intent.getBundleExtra("NOTIFY"));
        assertEquals(Arrays.asList("No message"), texts(follow(intent)));
    }

    @Test
    public void mapItemShowsTheMapThatMapKeyNames() {
        Dashboard dashboard = start(Dashboard.class);
        // clickMenuItem fires the options-menu item directly, without opening the menu.
        shadowOf(dashboard).clickMenuItem(R.id.map);
        Intent intent = next();
        assertEquals("goa_tourist_map", intent.getStringExtra("map_key"));
        ImageView map = follow(intent).findViewById(R.id.ivMap);
        // getCreatedFromResId shows which drawable was loaded, proving that the extra's name
        // resolved to the goa_tourist_map resource.
        assertEquals(R.drawable.goa_tourist_map, shadowOf(map.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void launchWithNotifyOpensThatMessage() {
        Bundle notify = new Bundle();
        notify.putString("msgTitle", "Carnival");
        notify.putString("msgBody", "Parade at six");
        // Starting Dashboard with a NOTIFY bundle is expected to forward straight to
        // NotificationActivity, which shows the bundle's title and body.
        follow(new Intent(RuntimeEnvironment.getApplication(), Dashboard.class).putExtra("NOTIFY", notify));
        Intent intent = next();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("Carnival", "Parade at six"), texts(follow(intent)));
    }
}
