/*
 * Base for the Robolectric screen tests. It starts activities from intents, runs the main looper
 * until idle, collects the non-empty texts of a view tree in order, taps list rows and waits for
 * the banner image. Tests that write can point the database at a temporary copy of
 * stubs/data/database.json, and the property is cleared after every test.
 */
package com.lornenia.lornenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Starts screens as the app does, over the stand-ins' seed, and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void seedDatabase() {
        // Runs after each test, undoing useCopyOfSeed so the next test starts without that
        // property.
        System.clearProperty(FirebaseDatabase.DATA_PROPERTY);
    }

    /** Writes of this test go to a copy of the seed. */
    static void useCopyOfSeed() throws Exception {
        // Writing to a temporary copy leaves the seed file in stubs/data unchanged for other
        // tests.
        File copy = File.createTempFile("database", ".json");
        Files.copy(new File("stubs/data/database.json").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty(FirebaseDatabase.DATA_PROPERTY, copy.getPath());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return follow(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the activity that the intent names, with the intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start and resume, and idle() then runs
            // the callbacks those steps posted.
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class name that can't be loaded fails the test instead of raising a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static Intent next() {
        // Each call removes and returns the next started intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<String> texts(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Texts are gathered depth-first, parent before children, skipping empty ones, so the
        // lists compare in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The row must already be laid out; findViewHolderForAdapterPosition returns null for a
        // row that isn't.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Glide loads the banner on its own threads. */
    static boolean bannerShown(Activity activity) throws InterruptedException {
        ImageView banner = activity.findViewById(R.id.ivCat);
        // Polls at most 200 times with 10 ms sleeps, about two seconds, idling the looper between
        // sleeps so the decoded image can be set.
        for (int i = 0; i < 200 && banner.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return banner.getDrawable() != null;
    }
}
