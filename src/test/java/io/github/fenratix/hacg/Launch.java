/*
 * launch builds the intent from system properties. settle then runs the main looper for a fixed
 * spell so loads can land, and print walks the shown views depth-first. When find locates a
 * ViewPager2 under the window, each page is selected and settled before only the pager's tree is
 * printed; otherwise the whole window is printed once.
 */
package io.github.fenratix.hacg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: the app's start here, with Robolectric as the host. Starts the activity named by
 * -Dactivity with the extras of -Dextras (key=value, comma-separated) as the system would, lets
 * its loads finish, and prints what its screen then shows, each page of a pager in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // A simple class name under the activities package is expected.
        Class<?> type = Class.forName("io.github.fenratix.hacg.activities." + System.getProperty("activity", "ListActivity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Each extra splits on its first "=", so values may hold "=" but not ",". Entries without
        // "=" are skipped, including the single empty string that "".split(",") gives when no
        // extras are set.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length == 2) intent.putExtra(pair[0], pair[1]);
        }
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        settle();
        System.out.println("title: " + activity.getTitle());
        // An activity that finishes itself at start, such as a list with no extras, has nothing to
        // print.
        if (activity.isFinishing()) {
            System.out.println("the activity finished");
            return;
        }
        ViewPager2 pager = find(activity.getWindow().getDecorView(), ViewPager2.class);
        int pages = pager == null ? 1 : pager.getAdapter().getItemCount();
        for (int page = 0; page < pages; page++) {
            if (pager != null) {
                // Switching without animation lets the new page lay out during the following
                // settle.
                pager.setCurrentItem(page, false);
                settle();
                System.out.println("-- page " + (page + 1));
            }
            print(pager == null ? activity.getWindow().getDecorView() : pager);
        }
    }

    /**
     * Unlike the test's waitFor there is no condition: 60 rounds of 50 ms looper time plus 50 ms
     * sleep, about three seconds in all.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * A hidden view hides its subtree. A web view prints its URL, since its page is not made of
     * TextViews, and empty TextViews are skipped.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof WebView) System.out.println("web: " + ((WebView) view).getUrl());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Pre-order search that returns the first match, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
