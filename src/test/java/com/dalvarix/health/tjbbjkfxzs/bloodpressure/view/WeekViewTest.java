/*
 * Builds WeekView with a week_str attribute and checks what ends up in weekNames. A string that
 * splits on dots into seven names replaces the labels, and any other count, five here, keeps the
 * default labels.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure.view;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.dalvarix.health.tjbbjkfxzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private WeekView withNames(String names) {
        return new WeekView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.week_str, names).build());
    }

    @Test
    public void sevenDotSeparatedNamesReplaceTheLabelsAndAnyOtherCountKeepsTheDefaults() {
        assertArrayEquals(new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"},
                withNames("Su.Mo.Tu.We.Th.Fr.Sa").weekNames);
        assertArrayEquals(new String[]{"日", "一", "二", "三", "四", "五", "六"},
                withNames("Mo.Tu.We.Th.Fr").weekNames);
    }
}
