package io.github.fenratix.hacg;

import static org.junit.Assert.assertTrue;

import io.github.fenratix.hacg.activities.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Test
    public void noExtraCloses() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
