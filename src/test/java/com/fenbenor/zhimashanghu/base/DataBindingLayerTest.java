/*
 * Checks the generated data-binding layer. Each layout that has a generated binding class must
 * inflate into that class, and the base binding must expose its included toolbar and its
 * container. Binding a view from another layout must throw, and the "more" screen must show its
 * title and close from the back arrow. Layouts are inflated through the application wrapped in
 * `AppTheme`, so theme attributes resolve.
 */
package com.fenbenor.zhimashanghu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.homepage.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayerTest {

    /**
     * Turns a layout name into its binding class name by capitalising each underscore-separated
     * part, e.g. "activity_net_loan" becomes "…databinding.ActivityNetLoanBinding".
     */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder("com.fenbenor.zhimashanghu.databinding.");
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }

    @Test
    public void everyMappedLayoutInflatesToItsBindingClass() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int mapped = 0;
        // Walks every layout field of `R.layout` and skips any layout without a class of the
        // derived name.
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(bindingName(field.getName()));
            } catch (ClassNotFoundException notMapped) {
                continue;
            }
            // `getInt(null)` reads the static layout id. Inflating with no parent and no attach
            // returns a binding whose class must be exactly the one looked up.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), null, false);
            assertNotNull(field.getName(), binding);
            assertEquals(field.getName(), bindingClass, binding.getClass());
            assertNotNull(binding.getRoot());
            mapped++;
        }
        // The number of layouts with bindings is pinned, so adding or removing a binding changes
        // this count.
        assertEquals(123, mapped);
    }

    @Test
    public void baseBindingReachesTheIncludedToolbar() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        com.fenbenor.zhimashanghu.databinding.ActivityBaseBinding base =
                DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
        assertNotNull(base.toolBar);
        assertNotNull(base.container);
        assertEquals(View.GONE, base.toolBar.tvTitleJilu.getVisibility());
    }

    @Test(expected = RuntimeException.class)
    public void bindingAViewOfAnotherLayoutIsRefused() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        View more = inflater.inflate(R.layout.activity_more, null, false);
        // The root of "activity_more" does not belong to the net-loan layout, so `bind` is
        // expected to throw.
        com.fenbenor.zhimashanghu.databinding.ActivityNetLoanBinding.bind(more);
    }

    @Test
    public void moreScreenShowsItsTitleAndTheBackArrowFinishesIt() {
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
        MoreActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.title_tv);
        assertEquals("更多", title.getText().toString());
        assertTrue(activity.findViewById(R.id.title_iv).performClick());
        assertTrue(activity.isFinishing());
    }
}
