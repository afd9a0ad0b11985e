/*
 * Robolectric tests that start the app the way Android does. launch checks that the Application is
 * QJBRApplication, resolves the package's launcher activity and drives it to resumed. The tests
 * cover the consent dialog, its two links, its enter and exit buttons, and the SDK start when
 * AppActivity is created. loadedUrl is public so SDKManagerTest can reuse it for the web pages.
 */
package com.ralvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvarex.game.PrivacyActivity;
import com.ralvarex.game.ProtocolActivity;
import com.ralvarex.game.QJBRApplication;
import com.ralvarex.game.SDKListener;
import com.ralvarex.game.SDKManager;
import com.ralvarex.game.game2.BuildConfig;
import com.ralvarex.game.game2.R;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch flow as Android runs it: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The launcher class comes from the manifest through the package manager rather than being
     * named here, so the test follows whatever activity the manifest marks as launcher.
     */
    private Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof QJBRApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so a dialog shown in any of
        // these is already up when launch returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Clicks the link over the first occurrence of key in the view's spanned text. If no
     * ClickableSpan covers that range, getSpans returns an empty array and [0] throws.
     */
    private static void click(TextView view, String key) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(key);
        text.getSpans(at, at + key.length(), ClickableSpan.class)[0].onClick(view);
    }

    /**
     * Builds the page with the given intent and reads the first child of web_view_container as a
     * WebView. The shadow then reports the last URL that WebView was asked to load.
     */
    public static String loadedUrl(Class<? extends Activity> page, Intent intent) {
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        FrameLayout container = activity.findViewById(R.id.web_view_container);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void firstLaunchShowsConsentWithAgreementAndPrivacyLinks() throws Exception {
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SplashDialog && dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        assertEquals(splash.getString(R.string.privacy_tips), tips.getText().toString());

        click(tips, splash.getString(R.string.privacy_tips_key1));
        // getNextStartedActivity removes the intent it returns, so the second link click below is
        // checked against its own intent and not this one.
        Intent protocol = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("http://agreement.example/game/user.html", loadedUrl(ProtocolActivity.class, protocol));

        click(tips, splash.getString(R.string.privacy_tips_key2));
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://agreement.example/game/privacy.html", loadedUrl(PrivacyActivity.class, privacy));
    }

    @Test
    public void enterOpensTheGameAndLaterLaunchesSkipTheDialog() throws Exception {
        Activity splash = launch();
        // Clicking enter starts AppActivity and finishes the splash. The consent is then
        // remembered for later launches in the same test.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric gives each test a fresh application. The second launch inside this test is
        // therefore the only one that can see the stored consent.
        Dialog consent = ShadowDialog.getLatestDialog();
        Activity again = launch();
        assertEquals(AppActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // No new dialog was created on the second launch, so the latest dialog is still the first
        // one.
        assertEquals(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitLeavesWithoutEnteringAndAsksAgainNextTime() throws Exception {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Exit finishes the splash without starting any activity, and the choice is not stored.
        consent.findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        launch();
        // A second launch builds a new dialog instance, which shows the consent is asked again.
        assertNotSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gameStartInitsTheSdkAndStartsBugly() {
        // A one-element array lets the anonymous listener write a result, because Java lambdas and
        // inner classes can only capture effectively final locals.
        String[] init = new String[1];
        SDKManager.getInstance().setListener(new SDKListener() {
            @Override public void onInitResult(String code, String msg, String data) { init[0] = code; }
            @Override public void onLoginResult(String code, String msg, String data, String loginInfo) { }
            @Override public void onLogoutResult(String code, String msg, String data) { }
            @Override public void onPayResult(String code, String msg, String data, String info) { }
        });
        // Creating AppActivity runs onCreate, which reaches initSDK. The init result is checked on
        // the very next line, so it must arrive synchronously.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("success", init[0]);
        // The Bugly app id matches BuildConfig, which shows that PluginManager's "Bugly" entry was
        // reached during startup.
        assertEquals(BuildConfig.BUGLY_APPID, CrashReport.getAppID());
    }
}
