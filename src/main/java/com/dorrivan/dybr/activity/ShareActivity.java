/*
 * Invite screen. It builds a QR code for an invitation URL that ends with the logged-in user's
 * mobile number, and offers sharing the same link through WeChat. onCreate binds views and starts
 * a worker thread that encodes the QR bitmap. The thread hands its result to the main-thread
 * handler as message 0, carrying the bitmap, or message 1 on failure. Tapping share first checks
 * Config.sharePermissionList through EasyPermissions. Once the permissions are granted, directly
 * or after the request callback, an action sheet offers items labelled 微信好友 and 微信朋友圈.
 */
package com.dorrivan.dybr.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.WechatShareManager;
import com.dorrivan.dybr.views.ActionSheetDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zhy.zhylib.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.scanCodeImage)
    ImageView scanCodeImage;
    @BindView(R.id.share)
    TextView share;

    private TitleModule titleModule;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        init();
        createBitMap();
    }

    private void init() {
        titleModule=new TitleModule(mActivity,"邀请好友");
    }

    private void createBitMap(){
        // QR encoding runs off the main thread, and the bitmap returns through the handler because
        // views may only be changed on the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            // Encodes a 300×300 pixel code of the invitation URL for the current user's mobile
            // number.
            generateBitmap("http://invite.example/app/sign?tel="+MyApplication.getUserInfo().getMobile(),300,300);
            }
        });
        thread.start();
    }
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries a Bitmap in obj; what 1 is a failure with no payload; other codes are
            // ignored.
            switch (msg.what){
                case 0:
                    scanCodeImage.setImageBitmap((Bitmap) msg.obj);
                    break;
                case 1:
                    showToast("分享二维码获取失败...");
                    break;
            }
        }
    };
    private void generateBitmap(String url, int widthPix, int heightPix){
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hint = new HashMap<>();
        // The UTF-8 hint makes any non-ASCII characters in the URL encode as UTF-8 bytes.
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
                // BitMatrix is indexed as (x, y), meaning column then row, hence get(j, i) below.
                BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix,hint);
            // Row-major pixel array, index i*widthPix + j; at width 300, row 2, column 5 is index
            // 605.
            int[] bitImages = new int[widthPix * heightPix];
            for(int i=0; i < heightPix; i++){
                for(int j=0; j < widthPix; j++){
                    // 0 renders as black in RGB_565, -1 as white
                    if(matrix.get(j, i)){
                        bitImages[i * widthPix + j] = 0;
                    }else{
                        bitImages[i * widthPix + j] = -1;
                    }

                }
            }
            // Stride is widthPix because rows are packed without padding. RGB_565 uses 2 bytes per
            // pixel, so 300×300 takes 180,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(bitImages, 0, widthPix, widthPix, heightPix, Bitmap.Config.RGB_565);
            Message message = new Message();
            message.what=0;
            message.obj=bitmap;
            handler.sendMessage(message);
        } catch (WriterException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }

    @OnClick(R.id.share)
    public void onClick() {
        // Checked on every tap. If any permission is missing, they are requested with
        // Config.SHARE, and onPermissionsGranted opens the sheet.
        if (EasyPermissions.hasPermissions(mActivity, Config.sharePermissionList)) {
            share();
        } else {
            EasyPermissions.requestPermissions(this,"需要分享权限", Config.SHARE,Config.sharePermissionList);
        }
    }

    private void share() {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity);
        dialog.builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Both items share the same title, description, URL and icon and differ only in the final
        // argument, 0 here and 1 below.
        dialog.addSheetItem("微信好友", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(int which) {
            // The URL is rebuilt at tap time from the current user info, matching the link in the
            // QR code.
            WechatShareManager.getInstance(mActivity).shareByWebchat(
                    new WechatShareManager.ShareContentWebpage
                            ("找跑腿就找都易帮",
                                    "都易帮，都能帮，专人直送，同城配送，贴心代购，定制代办",
                                    "http://invite.example/app/sign?tel="
                                    + MyApplication.getUserInfo().getMobile(),
                                    R.mipmap.ic_launcher), 0);
            }
        });
        dialog.addSheetItem("微信朋友圈", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                WechatShareManager.getInstance(mActivity).shareByWebchat(
                        new WechatShareManager.ShareContentWebpage
                                ("找跑腿就找都易帮",
                                        "都易帮，都能帮，专人直送，同城配送，贴心代购，定制代办",
                                        "http://invite.example/app/sign?tel="
                                                + MyApplication.getUserInfo().getMobile(),
                                        R.mipmap.ic_launcher), 1);
            }
        });
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the share request code opens the sheet.
        if (requestCode == Config.SHARE) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == Config.SHARE) {
            // On denial only a toast is shown; the next tap asks again.
            showToast("获取分享权限失败");
        }
    }
}
