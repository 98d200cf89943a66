package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;

import com.sz.Screens;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Auto-login: a start with a kept token and no kept user fetches the user of that token. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Test
    public void startFetchesTheUserOfTheKeptToken() {
        Screens.signIn(TestSupport.server(), "u1001");
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.idleUntil(() -> "u1001".equals(SignInLogic.getInstance().getUserInfo().get_id()));
        assertEquals("牛牛股民", SignInLogic.getInstance().getUserInfo().getName());
    }
}
