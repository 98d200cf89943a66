/*
 * Builds a UIBox with one group holding a single top-bottom row, and checks that tapping that row
 * calls the box's listener with the id the row was built with. The row id given to the descriptor
 * is also the id the row's view is found by.
 */
package com.valleno.baseplatform.coreui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TopBottomLableDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A UIBox's top-bottom text row reports a tap to the box's listener with its row id. */
@RunWith(RobolectricTestRunner.class)
public class UIBoxRowTest {

    /**
     * Collects each row id passed to onRowChanged(int), in call order.
     */
    private final List<Integer> tapped = new ArrayList<>();

    @Test
    public void aTopBottomRowReportsItsIdWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIBox box = new UIBox(activity);
        activity.setContentView(box);
        List<GroupDescriptor> groups = new ArrayList<>();
        // Row id 4 given to the descriptor is what findViewById(4) finds after the rows are built.
        groups.add(new GroupDescriptor().addDescriptor(new TopBottomLableDescriptor(4).topLabel("简介").bottomLabel("首席分析师")));
        // Only the id-only callback records anything. The overload with content is left empty, as
        // this row has no editable content.
        box.initializeData(groups, new OnRowChangedListener() {
            @Override
            public void onRowChanged(int rowId) {
                tapped.add(rowId);
            }

            @Override
            public void onRowChanged(int rowId, String content) {
            }
        });
        // Builds the rows from the groups passed to initializeData before the row is looked up.
        box.notifyDataChanged();

        box.findViewById(4).performClick();
        // Exactly one tap recorded, carrying id 4.
        assertEquals(List.of(4), tapped);
    }
}
