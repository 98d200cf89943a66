/*
 * Builds AskQuestionActivity under Robolectric, types into the title field and waits for the
 * suggestion list's visibility to follow the text. A typed code must show the list. Clearing the
 * text must hide the list, leave its adapter empty and keep the activity running.
 */
package com.valleno.nniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.nniu.R;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question's title suggests stocks of the local list as it is typed. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Test
    public void aTitleWithNoMatchLeavesTheScreenOpenWithoutSuggestions() {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        EditText title = ask.findViewById(R.id.title);
        UIRecyclerLayout suggestions = ask.findViewById(R.id.search_rv);
        title.setText("600000");
        // Visibility is polled because the suggestions are bound after setText returns.
        TestSupport.idleUntil(() -> suggestions.getVisibility() == View.VISIBLE);

        title.setText("");
        TestSupport.idleUntil(() -> suggestions.getVisibility() == View.GONE);
        // The adapter must be emptied as well as hidden, so that no rows from the earlier search
        // remain.
        assertEquals(0, ((BaseRecyclerAdapter<?>) suggestions.getRecyclerView().getAdapter()).getDataList().size());
        // isFinishing being false shows that clearing the title did not close the screen.
        assertFalse(ask.isFinishing());
    }
}
