/*
 * Runs the app's category screens under Robolectric against the seeded stub database and checks
 * them as a user sees them. Table-driven loops cover the banner list screens, title-to-details
 * navigation and the Emergency category opening nothing. They also check that screens keep their
 * rows after being destroyed and the data cleared, that contact rows call only with permission,
 * and that the Taxi add forms save entries that appear in the open lists.
 */
package com.lornenia.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.lornenia.lornenia.EmergencyModule.AddEmergencyDetails;
import com.lornenia.lornenia.EmergencyModule.AddEmergencyTitle;
import com.lornenia.lornenia.PostOffice.PostOfficeTitle;
import com.lornenia.lornenia.PostOffice.PostOfficeTitleDetails;
import com.lornenia.lornenia.Repair.RepairTitle;
import com.lornenia.lornenia.Repair.RepairTitleDetails;
import com.lornenia.lornenia.SafetyPolice.SafetyPoliceTitleDetails;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerList;
import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerTitleDetails;
import com.lornenia.lornenia.Taxi.TaxiTitle;
import com.lornenia.lornenia.Taxi.TaxiTitleDetails;
import com.lornenia.lornenia.Transport.TransportTitle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TitleScreensTest extends AppTest {

    @Test
    public void bannerScreensShowBannerHeadingAndRowsInKeyOrderOnceLoaded() throws Exception {
        // Each row gives a screen class, then every text the screen must show, in order: the
        // banner heading, then the rows in database key order, which on the details screens
        // alternate name and number.
        Object[][] screens = {
                {RepairTitle.class, "Repair", "Tv", "Fridge"},
                {PostOfficeTitle.class, "Post Office", "Panaji"},
                {TaxiTitle.class, "Taxi", "Airport", "Railway Station"},
                {TransportTitle.class, "Transport", "Taxi"},
                {SnakeRescuerList.class, "SnakeRescuer", "North Goa", "South Goa"},
                {PostOfficeTitleDetails.class, "Post Office", "Panaji Head Post Office", "0832000401", "Margao Post Office", "0832000402"},
                {SafetyPoliceTitleDetails.class, "Safety Police", "Police Control Room", "100", "Women Helpline", "1091"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen[0]).create();
            // The progress dialog must already be up after create() alone, before the activity is
            // started or resumed.
            assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
            Activity activity = controller.start().resume().visible().get();
            idle();
            assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
            // subList(1, length) drops the class, so RepairTitle must show exactly "Repair", "Tv",
            // "Fridge".
            assertEquals(Arrays.asList(screen).subList(1, screen.length), texts(activity));
            assertTrue(bannerShown(activity));
        }
    }

    @Test
    public void titleRowOpensItsCategorysNextScreenWithTheTitlesContacts() {
        // Each flow gives the list screen, the details screen it must open, the details list's
        // view id, the title at row 1, and the contact name and number listed under that title.
        Object[][] flows = {
                {RepairTitle.class, RepairTitleDetails.class, R.id.llRepairList, "Fridge", "Cool Care", "0832000202"},
                {TaxiTitle.class, TaxiTitleDetails.class, R.id.tvTaxiDetailsList, "Railway Station", "Station Taxi Stand", "0832000302"},
                {SnakeRescuerList.class, SnakeRescuerTitleDetails.class, R.id.emDetailsList, "South Goa", "Margao Rescue Team", "0832000102"}};
        for (Object[] flow : flows) {
            @SuppressWarnings("unchecked")
            Activity list = start((Class<Activity>) flow[0]);
            // Row 1 is tapped, so the intent must carry position "1" and the details action bar
            // must show the second title, for example "Fridge" for Repair.
            tapRow(list, R.id.recyclerView, 1);
            Intent intent = next();
            assertEquals(((Class<?>) flow[1]).getName(), intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("position"));
            AppCompatActivity details = follow(intent);
            assertEquals(flow[3], details.getSupportActionBar().getTitle());
            assertEquals(Arrays.asList(flow[4], flow[5]), texts(details));
        }
        // As in the view holder test, the click comes before the adapter is removed and the looper
        // runs, so position "1" must be fixed at click time.
        RecyclerView repairs = start(RepairTitle.class).findViewById(R.id.recyclerView);
        repairs.findViewHolderForAdapterPosition(1).itemView.performClick();
        repairs.setAdapter(null);
        idle();
        assertEquals("1", next().getStringExtra("position"));
        tapRow(start(TransportTitle.class), R.id.recyclerView, 0);
        assertEquals(TaxiTitle.class.getName(), next().getComponent().getClassName());
        // MainCommonTitleListActivity opened for the Emergency category must start nothing when
        // its first row is tapped.
        Intent emergency = new Intent(RuntimeEnvironment.getApplication(), MainCommonTitleListActivity.class);
        tapRow(follow(emergency.putExtra("SELECTED_CAT_NAME", "Emergency")), R.id.recyclerView, 0);
        assertNull(next());
    }

    @Test
    public void leftScreensStopFollowingTheirTables() throws Exception {
        // Like the tests that add entries, this test calls useCopyOfSeed first, because it later
        // clears the whole stub database.
        useCopyOfSeed();
        // Each row gives the screen class, the view id of its list, and one string that is used
        // both as the only entry of the "list" extra and as SELECTED_CAT_NAME.
        Object[][] screens = {
                {RepairTitle.class, R.id.recyclerView, "Tv"}, {PostOfficeTitle.class, R.id.recyclerView, "Panaji"},
                {TaxiTitle.class, R.id.recyclerView, "Airport"}, {TransportTitle.class, R.id.recyclerView, "Taxi"},
                {SnakeRescuerList.class, R.id.recyclerView, "North Goa"}, {PostOfficeTitleDetails.class, R.id.recyclerView, ""},
                {SafetyPoliceTitleDetails.class, R.id.recyclerView, ""}, {RepairTitleDetails.class, R.id.llRepairList, "Tv"},
                {TaxiTitleDetails.class, R.id.tvTaxiDetailsList, "Airport"},
                {SnakeRescuerTitleDetails.class, R.id.emDetailsList, "North Goa"},
                {MainCommonTitleListActivity.class, R.id.recyclerView, "Emergency"}};
        List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();
        for (Object[] screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0])
                    .putExtra("position", "0").putExtra("list", new ArrayList<>(Arrays.asList((String) screen[2])))
                    .putExtra("SELECTED_CAT_NAME", (String) screen[2]);
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen[0], intent).setup();
            idle();
            // Each adapter is kept after its activity is paused, stopped and destroyed, and it
            // must have had rows while the activity was open.
            adapters.add(((RecyclerView) controller.get().findViewById((Integer) screen[1])).getAdapter());
            assertTrue(adapters.get(adapters.size() - 1).getItemCount() > 0);
            controller.pause().stop().destroy();
        }
        // Writing null at the root re-delivers an empty tree to every listener still registered,
        // because every path starts with "". Any adapter that still has rows afterwards therefore
        // belongs to a destroyed screen that stopped listening.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        idle();
        for (RecyclerView.Adapter<?> adapter : adapters) {
            assertTrue(adapter.getItemCount() > 0);
        }
    }

    @Test
    public void contactRowCallsItsNumberOnlyWithCallPermission() {
        // Row 1 here is the "Women Helpline" contact (1091), and without CALL_PHONE the tap must
        // start no intent.
        Activity contacts = start(SafetyPoliceTitleDetails.class);
        tapRow(contacts, R.id.recyclerView, 1);
        assertNull(next());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(contacts, R.id.recyclerView, 1);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1091", call.getDataString());
    }

    @Test
    public void taxiAddSavesATitleThatShowsInTheList() throws Exception {
        useCopyOfSeed();
        TaxiTitle taxis = start(TaxiTitle.class);
        // The add menu item must open the AddEmergencyTitle form as the next started activity.
        shadowOf(taxis).clickMenuItem(R.id.add);
        AddEmergencyTitle form = follow(next());
        ((EditText) form.findViewById(R.id.etTitle)).setText("Bus Stand");
        form.findViewById(R.id.btnSave).performClick();
        // Saving must finish the form, and once the stub delivers the write to the Taxi list,
        // which is still listening, "Bus Stand" must follow the seeded titles.
        assertTrue(form.isFinishing());
        idle();
        assertEquals(Arrays.asList("Taxi", "Airport", "Railway Station", "Bus Stand"), texts(taxis));
    }

    @Test
    public void taxiDetailsAddSavesAContactThatShowsUnderTheTitle() throws Exception {
        useCopyOfSeed();
        // TaxiTitleDetails is opened directly for the first title, "Airport", with the same
        // position and list extras that a row tap sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiTitleDetails.class)
                .putExtra("position", "0").putExtra("list", new ArrayList<>(Arrays.asList("Airport")));
        TaxiTitleDetails details = follow(intent);
        shadowOf(details).clickMenuItem(R.id.add);
        AddEmergencyDetails form = follow(next());
        ((EditText) form.findViewById(R.id.etName)).setText("Night Cabs");
        ((EditText) form.findViewById(R.id.etNumber)).setText("0832000303");
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(form.isFinishing());
        idle();
        // The new name and number must follow the seeded "Airport Taxi Stand" pair.
        assertEquals(Arrays.asList("Airport Taxi Stand", "0832000301", "Night Cabs", "0832000303"), texts(details));
    }
}
