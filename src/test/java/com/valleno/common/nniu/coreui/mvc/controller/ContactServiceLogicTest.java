/*
 * Fetches the customer-service number through ContactServiceLogic and checks that the observer
 * receives the server's stored phone. It also checks that the logic then hands that number out as
 * its default. Before the fetch, getDefaultTelephone must return the defaultTelephone field.
 */
package com.valleno.common.nniu.coreui.mvc.controller;

import static org.junit.Assert.assertEquals;

import com.valleno.common.nniu.coreui.mvc.observer.ContactServiceObserver;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The customer-service number: fetched from the server, parsed, kept for the screens that dial it. */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceLogicTest {

    @Test
    public void theNumberComesFromTheServerAndIsKept() {
        // Starts the test server before the logic makes its request.
        TestSupport.server();
        final List<String> heard = new ArrayList<>();
        ContactServiceObserver observer = new ContactServiceObserver() {
            @Override
            public void onGetContactServiceTelSuccess(String serviceTel) {
                heard.add(serviceTel);
            }

            @Override
            public void onGetContactServiceTelFailed(String errMsg) {
                heard.add("failed: " + errMsg);
            }
        };
        ContactServiceLogic.getInstance().addObserver(observer);
        // The try/finally removes the observer from the singleton even when an assertion fails.
        try {
            assertEquals(ContactServiceLogic.getInstance().defaultTelephone, ContactServiceLogic.getInstance().getDefaultTelephone());
            ContactServiceLogic.getInstance().fetchServiceTel();
            TestSupport.idleUntil(() -> !heard.isEmpty());
            // The expected number is read from the server's service_tel document, not hard-coded.
            String stored = TestSupport.server().store.doc("service_tel").getString("phone");
            assertEquals(stored, heard.get(0));
            // The fetched number replaces the one the logic hands out.
            assertEquals(stored, ContactServiceLogic.getInstance().getDefaultTelephone());
        } finally {
            ContactServiceLogic.getInstance().removeObserver(observer);
        }
    }
}
