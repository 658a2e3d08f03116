/*
 * Sends a web page to WeChat through one lazily created manager that holds the application context
 * and an IWXAPI registered with Config.WEIXIN_APP_ID. shareByWebchat first checks that the client
 * is installed, then builds a WXMediaMessage from a ShareContent (title, description, URL and a
 * thumbnail made from a drawable resource) and sends it to a chat or to Moments.
 * ShareContentWebpage is the plain holder callers fill in.
 */
package com.dorrivan.dybr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.dorrivan.dybr.config.Config;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享。Shares a web page to a chat (type 0) or to Moments (type 1). No result comes back,
 * because the app has no WXEntryActivity.
 */
public class WechatShareManager {

    /**
     * Side, in pixels, of the square thumbnail; the icon is stretched to 100x100 whatever its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 100;

    /**
     * Created on the first getInstance call and kept after that, so later calls ignore their
     * context argument.
     */
    private static WechatShareManager instance;

    private Context context;
    private IWXAPI api;

    private WechatShareManager(Context context) {
        // The application context is kept, not the caller's, so the static instance holds no
        // activity.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, Config.WEIXIN_APP_ID, true);
        // Registration happens once, here, so every later sendReq goes out under this app id.
        api.registerApp(Config.WEIXIN_APP_ID);
    }

    public static WechatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }

    /**
     * @param type 0 微信好友, 1 微信朋友圈
     */
    public void shareByWebchat(ShareContent shareContent, int type) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject(shareContent.getURL());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        // The resource is decoded again on each share and then scaled with filtering, which
        // smooths the shrink.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
        Bitmap thumb = Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond clock gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 0 goes to Moments, so both 1 and 5 post to the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public abstract static class ShareContent {
        public abstract String getTitle();

        public abstract String getContent();

        public abstract String getURL();

        /**
         * A drawable resource id, decoded by shareByWebchat into the thumbnail.
         */
        public abstract int getPicResource();
    }

    /**
     * 网页分享的内容
     */
    public static class ShareContentWebpage extends ShareContent {
        private String title;
        private String content;
        private String url;
        private int picResource;

        public ShareContentWebpage(String title, String content, String url, int picResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.picResource = picResource;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getURL() {
            return url;
        }

        @Override
        public int getPicResource() {
            return picResource;
        }
    }
}
