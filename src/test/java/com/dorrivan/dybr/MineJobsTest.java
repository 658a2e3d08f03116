/*
 * Drives the Mine tab and the screens it opens through the UI. Sign-in goes through JobTest, mine
 * opens the tab, and open taps a view, starts the recorded intent and waits for its requests.
 * Results from outside the app are faked. picture writes JPEGs to app storage, answer feeds a
 * result to the request last started, crop returns the square bitmap a cropper would, sheet taps a
 * bottom-sheet item by its text, and wechatInstalled registers a WeChat package with the SDK's own
 * certificate. Checks read views, MyApplication's user info and, once, the file the server stored.
 */
package com.dorrivan.dybr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivan.dybr.activity.BillDetailsActivity;
import com.dorrivan.dybr.activity.CommitCashActivity;
import com.dorrivan.dybr.activity.FreePartnerActivity;
import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.HowBecomePartnerActivity;
import com.dorrivan.dybr.activity.ModifyCashAccountActivity;
import com.dorrivan.dybr.activity.MoneyBoxActivity;
import com.dorrivan.dybr.activity.RealNameIdentifyActivity;
import com.dorrivan.dybr.activity.ShareActivity;
import com.dorrivan.dybr.adapter.BillDetailsAdapter;
import com.dorrivan.dybr.bean.response.BillDetailRes;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wzlue.image.MultiImageSelectorActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens. */
public class MineJobsTest extends JobTest {

    @Test
    public void mineTabShowsTheRunnerAndStoresANewAvatarFromCameraAndAlbum() throws Exception {
        // The seeded verified runner shows code R0001, balance 268.50 and the "已认证" (verified)
        // state.
        HomeActivity home = mine(signIn());
        assertEquals("张师傅", text(home, R.id.userName));
        assertEquals("R0001", text(home, R.id.userCode));
        assertEquals("268.50", text(home, R.id.accountRemain));
        assertEquals("已认证", text(home, R.id.auth_state));

        // Camera: it writes user/temp.jpg, then the crop hands back the bitmap.
        tap(home, R.id.userImage);
        sheet("拍照上传");
        // The picture must exist before the capture result arrives, because the app takes the
        // image from this file, not from the result.
        picture(new File(home.getExternalFilesDir(null), "user/temp.jpg"), 64, 48);
        // The camera answers with no data intent; the returned request shows it was an
        // ACTION_IMAGE_CAPTURE.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(home, null).getAction());
        crop(home);
        // After the crop, the uploaded avatar path is stored in the user info under the u1_
        // prefix.
        String first = MyApplication.getUserInfo().getAvatar();
        assertTrue(first, first.startsWith("/uploads/avatar/u1_"));

        // Album: the picker returns a path, then the same crop.
        tap(home, R.id.userImage);
        sheet("本地选择");
        // The album flow gets the path from the picker's select_result list and then goes through
        // the same crop and upload.
        answer(home, picked(picture(new File(home.getFilesDir(), "album.jpg"), 64, 48)));
        crop(home);
        assertTrue(MyApplication.getUserInfo().getAvatar().startsWith("/uploads/avatar/u1_"));
        // A second upload gets a different stored name from the first.
        assertNotEquals(first, MyApplication.getUserInfo().getAvatar());
    }

    @Test
    public void withdrawWithoutAccountBindsOneThenRefusesAnAmountAboveTheBalance() throws Exception {
        // User 13800000002 has a 0.00 balance and no withdrawal account, so takeCash opens the
        // account screen first.
        HomeActivity home = mine(signIn("13800000002", "123456"));
        MoneyBoxActivity box = open(home, R.id.accountRemainLinear, MoneyBoxActivity.class);
        assertEquals("0.00", text(box, R.id.accountRemainder));
        ModifyCashAccountActivity account = open(box, R.id.takeCash, ModifyCashAccountActivity.class);
        type(account, R.id.wxinAccount, "r0002_wx");
        tap(account, R.id.confirm);
        waitForServer();
        // Saving the WeChat account shows "设置成功" (set successfully) and closes that screen.
        assertEquals("设置成功", toast());
        assertTrue(account.isFinishing());

        // Back in the wallet, withdrawing now goes to the withdrawal screen.
        box = open(home, R.id.accountRemainLinear, MoneyBoxActivity.class);
        // With the account now bound, the same button opens the withdrawal screen instead.
        CommitCashActivity cash = open(box, R.id.takeCash, CommitCashActivity.class);
        type(cash, R.id.commitMoney, "1");
        tap(cash, R.id.confirm);
        // An amount of 1 against a 0.00 balance is refused by the app itself, with no request to
        // wait for, and the screen stays open.
        assertEquals("输入金额超过可提取金额", toast());
        assertFalse(cash.isFinishing());
    }

    @Test
    public void withdrawWithinTheBalanceChangesBalanceAndBillList() throws Exception {
        HomeActivity home = mine(signIn());
        MoneyBoxActivity box = open(home, R.id.accountRemainLinear, MoneyBoxActivity.class);
        assertEquals("268.50", text(box, R.id.accountRemainder));
        CommitCashActivity cash = open(box, R.id.takeCash, CommitCashActivity.class);
        type(cash, R.id.commitMoney, "100.50");
        tap(cash, R.id.confirm);
        waitForServer();
        assertEquals("提现成功", toast());
        assertTrue(cash.isFinishing());
        // 268.50 - 100.50 = 168.00, shown both in the wallet and on the Mine tab that was already
        // open.
        assertEquals("168.00", text(box, R.id.accountRemainder));
        assertEquals("168.00", text(home, R.id.accountRemain));

        BillDetailsActivity bills = open(box, R.id.accountLinear, BillDetailsActivity.class);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("申请提现", ((TextView) row.findViewById(R.id.type)).getText().toString());
        // The newest bill is the withdrawal just made: "申请提现" (withdrawal applied) at -100.50.
        assertEquals("￥-100.50", ((TextView) row.findViewById(R.id.price)).getText().toString());
        BGARefreshLayout refresh = bills.findViewById(R.id.refreshLayout);
        more(refresh);
        more(refresh);
        // The first page plus two more pages of bills comes to 26 rows.
        assertEquals(26, list.getAdapter().getItemCount());
        refresh.beginRefreshing();
        waitForServer();
        assertEquals(10, list.getAdapter().getItemCount());
        // A row taken over by a combined payment keeps neither label nor amount of the last entry.
        ((BillDetailsAdapter) list.getAdapter()).setList(new Gson().fromJson("{\"list\":[{\"lg_type\":\"order_pay\",\"lg_av_change\":\"-12.00\"},"
                + "{\"lg_type\":\"order_comb_pay\",\"lg_av_change\":\"-8.00\"}]}", BillDetailRes.class).getList());
        // The holder is bound to the order_pay entry and then to the order_comb_pay one.
        row = recycled(list, 0, 1);
        assertEquals("", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void identificationRefusesAMissingFieldThenBecomesPending() throws Exception {
        HomeActivity home = mine(signIn("13800000002", "123456"));
        assertEquals("未认证", text(home, R.id.auth_state));
        RealNameIdentifyActivity identify = open(home, R.id.certificationLinear, RealNameIdentifyActivity.class);
        type(identify, R.id.userFirstName, "李");
        type(identify, R.id.userLastName, "四");
        type(identify, R.id.userPhone, "13800000002");
        tap(identify, R.id.commit);
        // With the address missing and no photos yet, the address is what gets reported ("请填写地址",
        // fill in the address).
        assertEquals("请填写地址", toast());

        type(identify, R.id.userAdress, "南昌市红谷滩区");
        int[] rows = {R.id.identifyFontLinear, R.id.identifyBackLinear, R.id.identifyAndPersonLinear};
        for (int i = 0; i < rows.length; i++) {
            // Each of the three rows (front, back, holding the ID) opens
            // MultiImageSelectorActivity, which is answered with a 1600x1200 picture.
            tap(identify, rows[i]);
            Intent picker = answer(identify, picked(picture(new File(identify.getFilesDir(), "id" + i + ".jpg"), 1600, 1200)));
            assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        }
        tap(identify, R.id.commit);
        waitForServer();
        assertEquals("提交成功", toast());
        assertTrue(identify.isFinishing());
        // After submitting, auth_check becomes "2", Mine shows "待激活" (awaiting activation) and
        // hides the certification row.
        assertEquals("2", MyApplication.getUserInfo().getAuth_check());
        assertEquals("待激活", text(home, R.id.auth_state));
        assertEquals(View.GONE, home.findViewById(R.id.certificationLinear).getVisibility());
        // The picked originals keep their size; what reached the stand-in is the smaller copy.
        Bitmap original = BitmapFactory.decodeFile(new File(identify.getFilesDir(), "id0.jpg").getPath());
        assertEquals("1600x1200", original.getWidth() + "x" + original.getHeight());
        Bitmap uploaded = BitmapFactory.decodeStream(new URL("http://127.0.0.1:" + server.getListeningPort() + "/uploads/auth/u2_1.jpg").openStream());
        // 1600x1200 reaches the server as 800x600: both sides halved and the aspect ratio kept.
        assertEquals("800x600", uploaded.getWidth() + "x" + uploaded.getHeight());
    }

    @Test
    public void partnerShowsInvitedCountsAndApplicationBecomesPending() throws Exception {
        HomeActivity home = mine(signIn());
        FreePartnerActivity partner = open(home, R.id.becomeFreePartnerLinear, FreePartnerActivity.class);
        // The runner has invited 2 customers and 1 worker.
        assertEquals("2", text(partner, R.id.inviteCustomNumber));
        assertEquals("1", text(partner, R.id.inviteWorkerNumber));
        tap(partner, R.id.applyForPartner);
        waitForServer();
        assertEquals("申请成功", toast());
        // Applying hides the button and shows "待审核" (awaiting review) in place.
        assertEquals(View.GONE, partner.findViewById(R.id.applyForPartner).getVisibility());
        assertEquals("待审核", text(partner, R.id.becomePartner));
        HowBecomePartnerActivity how = open(partner, R.id.howBecomePartner, HowBecomePartnerActivity.class);
        // The explanation page's text includes the heading "什么是自由合伙人" (what is a free partner).
        assertTrue(text(how, R.id.text).contains("什么是自由合伙人"));
    }

    @Test
    public void inviteDrawsTheLinkAsQrCodeAndHandsThePageToWeChatChatAndMoments() throws Exception {
        // This must run before any share tap, so that the SDK finds WeChat installed with a
        // matching signature.
        wechatInstalled();
        HomeActivity home = mine(signIn());
        ShareActivity share = open(home, R.id.inviteLinear, ShareActivity.class);
        String link = "http://invite.example/app/sign?tel=13800000001";
        // The QR code decodes to the invite link, which carries the runner's mobile as tel.
        assertEquals(link, qrCode((ImageView) share.findViewById(R.id.scanCodeImage)));

        String[] items = {"微信好友", "微信朋友圈"};
        // The scene index follows the sheet order: 0 for the chat item, 1 for the moments item.
        // Each share's intent carries it with the link.
        for (int scene = 0; scene < items.length; scene++) {
            tap(share, R.id.share);
            sheet(items[scene]);
            // The WeChat intent is read from the application's record, not from the share
            // activity's.
            Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
            assertEquals(link, wechat.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals(scene, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        }
    }

    // ---- helpers ----

    /** A tap, and the main looper run as the next frame would (ButterKnife re-enables clicks). */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls up for the next page and waits it out (the footer hides 300 ms later). */
    private void more(BGARefreshLayout refresh) throws Exception {
        refresh.beginLoadingMore();
        waitForServer();
        // 500 ms of virtual time covers the footer's 300 ms hide, so the next pull starts with the
        // footer settled.
        idleFor(500);
    }

    /** Opens Home's third tab. */
    private HomeActivity mine(HomeActivity home) throws Exception {
        tap(home, R.id.mineLinear);
        // Opening the tab fires its user-info requests, which must be answered before its views
        // are read.
        waitForServer();
        return home;
    }

    /** Taps a view and returns the screen it started, once its requests are answered. */
    private <T extends Activity> T open(Activity from, int id, Class<T> expected) throws Exception {
        tap(from, id);
        T next = next(from, expected);
        // The wait comes after next, so the new screen's own loading requests are answered before
        // it is returned.
        waitForServer();
        return next;
    }

    /** Taps the item of the bottom sheet that is showing. */
    private static void sheet(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the item, ignoring case.
        // Demanding exactly one match fails on a misspelt or ambiguous item.
        dialog.getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    /** WeChat on the phone: its package, signed with the certificate the SDK checks. */
    private static void wechatInstalled() throws Exception {
        // The signature string is read by reflection from the SDK class, so the fake package
        // carries exactly what the SDK compares against.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Waits for the QR code drawn off the main thread and reads it back. */
    private static String qrCode(ImageView image) throws Exception {
        // This waits on the wall clock, up to 10 s, and idles the main looper after each sleep so
        // the drawn bitmap can be posted to the view.
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null) {
            assertTrue("no QR code drawn", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // ZXing reads ARGB ints through RGBLuminanceSource. If no code is found, decode throws,
        // and the test fails there.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** A picture on the phone's storage, as the camera or the gallery leaves it. */
    private static String picture(File file, int width, int height) throws Exception {
        // mkdirs creates the user/ folder the camera path needs. The picture is a blank bitmap
        // saved as JPEG at quality 90 in the requested size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The picker's answer: the chosen path. */
    private static Intent picked(String path) {
        // The picker's result is a one-element list under "select_result".
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(path)));
    }

    /** Answers the screen that the activity started for a result last; returns its request. */
    private static Intent answer(Activity activity, Intent data) {
        // getNextStartedActivity removes the intent it returns, so each call answers the oldest
        // unanswered request. receiveResult then delivers RESULT_OK for it.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started for a result", request != null);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    /** The system crop hands back its square bitmap; the upload follows. */
    private void crop(Activity activity) throws Exception {
        // The crop answers with a 300x300 bitmap in its "data" extra; the wait lets the avatar
        // upload that follows finish.
        Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        assertEquals("com.android.camera.action.CROP", answer(activity, new Intent().putExtra("data", square)).getAction());
        waitForServer();
    }
}
