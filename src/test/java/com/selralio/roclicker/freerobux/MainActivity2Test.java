/*
 * Tests MainActivity2, the name and amount form, reading romconfig directly to see what it saved.
 * Its behaviour splits on whether the client package is installed and on the saved time. Within
 * the waiting time a reopened form shows the saved amount; past it, a retry dialog appears. Clicks
 * idle the main looper so that dialogs and toasts exist before they are checked. The first
 * calculate click of an activity shows an ad dialog, and closing that dialog runs the calculation.
 */
package com.selralio.roclicker.freerobux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * One hour in milliseconds, used to set the saved time back.
     */
    private static final long HOUR = 3600000;
    private SharedPreferences romconfig;

    @Before
    public void setUp() {
        // The same file that Utils writes.
        romconfig = RuntimeEnvironment.getApplication().getSharedPreferences("romconfig", Context.MODE_PRIVATE);
    }

    private static void installClient() {
        PackageInfo client = new PackageInfo();
        client.packageName = "com.roblox.client";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);
    }

    private static MainActivity2 open() {
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    private static void fill(MainActivity2 activity, String name, String amount) {
        ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
        ((EditText) activity.findViewById(R.id.kc)).setText(amount);
    }

    private static void click(View button) {
        button.performClick();
        // Runs what the click posted, so its dialog or toast is in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps calculate, then closes the placeholder ad that shows first. */
    private static void calculate(MainActivity2 activity) {
        click(activity.findViewById(R.id.hack));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Test ad", shadowOf(ad).getMessage().toString());
        // Closing the ad runs the calculation; later calculate clicks in the same activity skip
        // the ad, which is why the tests below click hack directly.
        click(ad.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(ad.isShowing());
    }

    @Test
    public void opensFormWithSavedNameAndBanner() {
        romconfig.edit().putString("hack", "neo").commit();

        MainActivity2 activity = open();

        assertEquals("neo", ((EditText) activity.findViewById(R.id.edt_name)).getText().toString());
        // Without the client both rows stay hidden; with it, tv_i shows.
        assertEquals(View.GONE, activity.findViewById(R.id.liner_4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_i).getVisibility());
        RelativeLayout adContainer = activity.findViewById(R.id.adContainer);
        assertEquals("Ad", ((TextView) adContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void connectNeedsAName() {
        MainActivity2 activity = open();
        fill(activity, "", "");

        click(activity.findViewById(R.id.connect));
        // An empty name stops at a toast; with a name, the connection dialog opens, and its
        // negative button closes it.
        assertEquals("Enter Username", ShadowToast.getTextOfLatestToast());

        fill(activity, "neo", "");
        click(activity.findViewById(R.id.connect));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Successful connection", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void calculateWithClientSavesAndOpensRateDialog() {
        installClient();
        MainActivity2 activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_i).getVisibility());
        fill(activity, "neo", "100");

        // With the client, a name and amount 100, calculate saves the flag, the name, the amount
        // and a nonzero time, then opens the rate dialog with its six extra views hidden.
        calculate(activity);

        assertEquals("Calculating", activity.statusText.getText().toString());
        assertTrue(romconfig.getBoolean("ok", false));
        assertEquals("neo", romconfig.getString("hack", null));
        assertEquals("100", romconfig.getString("kc", null));
        assertTrue(romconfig.getLong("time", 0) > 0);
        assertTrue(activity.dialog.isShowing());
        for (int id : new int[] {R.id.tit_1, R.id.re1, R.id.re2, R.id.re3, R.id.re4, R.id.re5}) {
            assertEquals(View.GONE, activity.dialog.findViewById(id).getVisibility());
        }

        click(activity.dialog.findViewById(R.id.btnRate));

        assertFalse(activity.dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Rate closes the dialog and opens this app's store page.
        assertEquals("market://details?id=com.selralio.roclicker.freerobux", store.getDataString());
    }

    @Test
    public void calculateWithClientChecksNetworkThenFields() {
        installClient();
        MainActivity2 activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, the network toast shows even though the amount is empty; once
        // the network is back, the empty amount gets its own toast and nothing is saved.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fill(activity, "neo", "");

        calculate(activity);
        assertEquals("Please turn on the network connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        click(activity.findViewById(R.id.hack));
        assertEquals("Enter Selralio", ShadowToast.getTextOfLatestToast());
        assertFalse("Calculating".equals(activity.statusText.getText().toString()));
        assertNull(romconfig.getString("kc", null));
    }

    @Test
    public void calculateWithoutClientShowsResult() {
        MainActivity2 activity = open();
        fill(activity, "neo", "");

        calculate(activity);
        // Without the client, an empty amount gives "Wrong"; with 100, the result dialog shows a
        // whole-number USD figure and no Rate button.
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());

        fill(activity, "neo", "100");
        click(activity.findViewById(R.id.hack));

        String message = ((TextView) activity.dialog.findViewById(R.id.txtMessage)).getText().toString();
        assertTrue(message, message.matches("USD need buy  100 :\\d+\\.0 USD"));
        assertEquals(View.GONE, activity.dialog.findViewById(R.id.btnRate).getVisibility());
        click(activity.dialog.findViewById(R.id.btnrateCancel));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void reopeningWithinWaitingTimeShowsSavedAmount() {
        installClient();
        // Saved one hour ago with the ok flag and amount 250, reopening goes straight back to the
        // calculating state with that amount and no dialog.
        romconfig.edit().putLong("time", System.currentTimeMillis() - HOUR).putBoolean("ok", true).putString("kc", "250").commit();

        MainActivity2 activity = open();

        assertEquals("Calculating", activity.statusText.getText().toString());
        assertEquals("250", activity.amountInput.getText().toString());
        assertNull(activity.dialog);
    }

    @Test
    public void reopeningAfterWaitingTimeShowsRetryDialog() {
        // 33 hours ago is past the waiting time, so the retry dialog shows; together with the test
        // above, this places the limit between one and 33 hours.
        long time = System.currentTimeMillis() - 33 * HOUR;
        romconfig.edit().putLong("time", time).commit();

        MainActivity2 cancelled = open();
        assertTrue(cancelled.dialog.isShowing());
        assertTrue(((TextView) cancelled.dialog.findViewById(R.id.hacktv)).getText().toString().contains("too many connections"));
        click(cancelled.dialog.findViewById(R.id.btnhuy));
        assertFalse(cancelled.dialog.isShowing());
        // Cancel keeps the saved time, so the next open shows the dialog again.
        assertEquals(time, romconfig.getLong("time", 0));

        MainActivity2 retried = open();
        click(retried.dialog.findViewById(R.id.btnOk));
        assertFalse(retried.dialog.isShowing());
        // OK clears the time to 0, and an open with time 0 shows no dialog.
        assertEquals(0, romconfig.getLong("time", -1));

        assertNull(open().dialog);
    }

    @Test
    public void bannerFollowsActivityLifecycle() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();

        controller.pause().resume().pause().destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            calls.add(item.msg);
        }
        // setup's resume comes first, then the explicit pause, resume, pause and destroy, each
        // logged in order under AdManager.
        assertEquals("[resume, pause, resume, pause, destroy]", calls.toString());
    }
}
