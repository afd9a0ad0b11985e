/*
 * Robolectric tests for each SDKManager call the game makes, run against the channel SDK stub. In
 * the stub every call answers at once and records what it was handed. Before each test, the
 * SDKManager singleton is cleared, the stub's account and pay result are reset, a listener logging
 * each result into results is installed, and AppActivity is built. Tests then check both the
 * result log and the stub's recorded lastPay, lastRole and lastRequestCode.
 */
package com.ralvarex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.core.BRSdkApi;
import com.ralvarex.AppActivity;
import com.ralvarex.LaunchTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The game's calls through AppActivity, SDKManager and QJSDKWrapper to the channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /**
     * The test relies on org.json accepting unquoted keys and string values. For example,
     * productPrice:6 is read as a number.
     */
    private static final String PAY = "{productId:p1,orderId:o1,productName:Gems,productDesc:d,productPrice:6,"
            + "roleId:r1,roleName:Ann,serverId:s1,serverName:S1}";
    /**
     * The string is left open after "type:" so that each use appends a type and the closing brace.
     * For example, ROLE + 2 + "}" is an online event.
     */
    private static final String ROLE = "{serverId:s1,roleId:r1,roleUid:u1,roleLevel:9,roleVip:2,roleName:Ann,"
            + "serverName:S1,rolePartyId:g1,rolePartyName:Guild,rolePower:100,balance:50,roleCreateTime:1700,type:";

    /**
     * Holds one entry per listener call, in order, each written as "kind code", with loginInfo
     * appended for login.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * The stub is a static singleton that outlives each test, which is why startGame resets its
     * account and pay result.
     */
    private final BRSdkApi sdk = BRSdkApi.getInstance();
    private ActivityController<AppActivity> controller;
    private Activity game;

    @Before
    public void startGame() throws Exception {
        // Each test is a new run of the app: a new SDKManager and a channel SDK with no account.
        Field instance = SDKManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk.signIn(null, null);
        sdk.setPayResult(BRSdkState.Code.fail);
        // The listener is installed before the activity is built so the init answer during setup
        // reaches it; results.clear then drops that "init success" entry.
        SDKManager.getInstance().setListener(new SDKListener() {
            @Override public void onInitResult(String code, String msg, String data) { results.add("init " + code); }
            @Override public void onLoginResult(String code, String msg, String data, String loginInfo) { results.add("login " + code + " " + loginInfo); }
            @Override public void onLogoutResult(String code, String msg, String data) { results.add("logout " + code); }
            @Override public void onPayResult(String code, String msg, String data, String info) { results.add("pay " + code); }
        });
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
        results.clear();
    }

    private static SDKManager sdkManager() {
        return SDKManager.getInstance();
    }

    /**
     * Pops the next started intent, checks that it targets the expected page, and builds that page
     * to read the URL it loads.
     */
    private String nextPageUrl(Class<? extends Activity> page) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return LaunchTest.loadedUrl(page, intent);
    }

    @Test
    public void loginReportsTheAccountOrFailure() throws Exception {
        sdkManager().login();
        // The trailing space shows loginInfo was an empty string on failure; a null would have
        // been logged as "login fail null".
        assertEquals("login fail ", results.remove(0));

        sdk.signIn("u42", "tok");
        sdkManager().login();
        // After "login success " the rest of the entry is loginInfo, a JSON object with uid, token
        // and channelName.
        JSONObject info = new JSONObject(results.get(0).substring("login success ".length()));
        assertEquals("u42", info.getString("uid"));
        assertEquals("tok", info.getString("token"));
        assertEquals("qijie12", info.getString("channelName"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReachesTheSdkOnlyAfterLogin() {
        sdkManager().logout();
        // Logout before any successful login makes no callback at all.
        assertTrue(results.isEmpty());

        sdk.signIn("u42", "tok");
        sdkManager().login();
        sdkManager().logout();
        // Index 1 because the login just before it logged "login success ..." at index 0.
        assertEquals("logout success", results.get(1));
    }

    @Test
    public void payHandsTheOrderOnAndReportsEachAnswer() {
        sdkManager().pay(PAY);
        BRSdkPay order = sdk.lastPay;
        // The order id o1 is carried in extInfo, and the role and server fields are copied as
        // given.
        assertEquals("o1 p1 Gems 6 r1 Ann s1 S1", String.join(" ", order.extInfo, order.productId, order.productName,
                order.productPrice, order.roleId, order.roleName, order.serverId, order.serverName));
        sdk.setPayResult(BRSdkState.Code.success);
        sdkManager().pay(PAY);
        sdk.setPayResult(BRSdkState.Code.cancel);
        sdkManager().pay(PAY);
        assertEquals(List.of("pay fail", "pay success", "pay cancel"), results);

        order = sdk.lastPay;
        // Without orderId no order reaches the stub: lastPay stays the same object and no fourth
        // result is logged.
        sdkManager().pay(PAY.replace("orderId:o1,", ""));
        assertEquals(3, results.size());
        assertEquals(order, sdk.lastPay);
    }

    @Test
    public void submitRoleDataUploadsTypesTwoToFiveOnly() throws Exception {
        // The wrapper is private to SDKManager, so reflection is used to read its mLastRoleInfo
        // below.
        Field wrapperField = SDKManager.class.getDeclaredField("mSDKWrapper");
        wrapperField.setAccessible(true);
        SDKWrapper wrapper = (SDKWrapper) wrapperField.get(sdkManager());
        BRSdkRole.Event[] events = {BRSdkRole.Event.online, BRSdkRole.Event.offline, BRSdkRole.Event.levelUp, BRSdkRole.Event.other};
        for (int type = 2; type <= 5; type++) {
            sdkManager().submitRoleData(ROLE + type + "}");
            // Types map in order: 2 online, 3 offline, 4 levelUp, 5 other. For example, type 4
            // gives events[2], which is levelUp.
            assertEquals(events[type - 2], sdk.lastRole.roleEvent);
        }
        BRSdkRole role = sdk.lastRole;
        assertEquals("r1 Ann 9 s1 S1 50 1700 g1 Guild 2 100", String.join(" ", role.roleId, role.roleName, role.roleLevel,
                role.serverId, role.serverName, role.balance, role.createTime, role.partyId, role.partyName, role.vipLevel, role.rolePower));

        // Neither type 1 nor a role without roleId is uploaded, so lastRole is still the type 5
        // role. mLastRoleInfo still records the last string passed in.
        sdkManager().submitRoleData(ROLE + "1}");
        String missingKey = ROLE.replace("roleId:r1,", "") + "2}";
        sdkManager().submitRoleData(missingKey);
        assertEquals(role, sdk.lastRole);
        assertEquals(missingKey, wrapper.mLastRoleInfo);
    }

    @Test
    public void agreementOpensTheAskedPage() {
        // Type 1 opens ProtocolActivity and type 2 opens PrivacyActivity. An empty url falls back
        // to the fixed page for that type.
        sdkManager().agreement("{type:1,url:'http://u/1'}");
        assertEquals("http://u/1", nextPageUrl(ProtocolActivity.class));
        sdkManager().agreement("{type:1,url:''}");
        assertEquals("https://agreement-portal.example/privacy/user.html", nextPageUrl(ProtocolActivity.class));
        sdkManager().agreement("{type:2,url:'http://u/2'}");
        assertEquals("http://u/2", nextPageUrl(PrivacyActivity.class));
        sdkManager().agreement("{type:2,url:''}");
        assertEquals("https://agreement-portal.example/privacy/private.html", nextPageUrl(PrivacyActivity.class));

        // Type 3 and a missing url both start nothing, so no intent is queued.
        sdkManager().agreement("{type:3,url:'http://u/3'}");
        sdkManager().agreement("{type:1}");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void questionnaireLoadsTheUrl() {
        sdkManager().questionnaire("http://survey.example/q");
        assertEquals("http://survey.example/q", nextPageUrl(QuestionnaireActivity.class));
    }

    @Test
    public void openBrowserViewsTheUrl() {
        sdkManager().openBrowser("http://news.example/");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://news.example/"), intent.getData());
    }

    @Test
    public void exitRunsTheChannelExitAlsoOnDestroy() {
        // The exit toast shows that the stub's exit answer reached the wrapper.
        sdkManager().exit();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the second check can only pass if destroying the activity ran the
        // channel exit again.
        ShadowToast.reset();
        controller.pause().stop().destroy();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void killFinishesAndKillsTheProcess() {
        // ShadowProcess records the kill instead of ending the test's JVM.
        sdkManager().kill();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gotoWeChatSavesTheImageAndOpensWeChat() throws Exception {
        // A three-byte file is written so its copy can be checked by length.
        File image = new File(game.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {1, 2, 3});
        }
        sdkManager().gotoWeChat(image.getPath());
        // With no WeChat launcher installed, only the toast appears.
        assertEquals("not install wechat", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Registering a launcher activity for the WeChat package lets the package manager resolve
        // its launch intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(launcher, weChat);
        sdkManager().gotoWeChat(image.getPath());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qr.png");
        // The image was copied into the public Pictures folder under the same name, with all 3
        // bytes.
        assertEquals(3, saved.length());
        assertEquals("com.tencent.mm", shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A source file that does not exist ends with the same toast as a missing WeChat.
        sdkManager().gotoWeChat(new File(game.getCacheDir(), "none.png").getPath());
        assertEquals("not install wechat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelNameIsQijie() {
        assertEquals("qijie12", sdkManager().getChannelName());
    }

    @Test
    public void activityResultsReachTheSdkAsHandled() {
        Intent request = new Intent(Intent.ACTION_PICK);
        // receiveResult delivers the result to AppActivity.onActivityResult, which passes it
        // through SDKManager to the stub, which records request code 7.
        game.startActivityForResult(request, 7);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(7, sdk.lastRequestCode);
        // A direct call reports the result as handled; the request code 8 is not checked against
        // any request.
        assertTrue(sdkManager().onActivityResult(8, Activity.RESULT_OK, null));
    }
}
