/*
 * A bottom-sheet dialog that shares a web page to WeChat. newInstance stores the URL, title,
 * description and the optional image path or URL as arguments. onCreate reads them back and tries
 * to build a thumbnail: first from the local file, then by a blocking Glide load of the URL, then
 * by an asynchronous Glide request or a background thread. onViewCreated wires the close button
 * and five option rows to DialogClickListener4. shareToWeChat sends the page, cut to a circular
 * thumbnail when one exists, and then dismisses the dialog.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.garlario.flashai.R;
import com.garlario.flashai.auth.WeChatAuthManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareDialogFragment extends BottomSheetDialogFragment {
    public String imagePath;
    public String imageUrl;
    /**
     * Set in onCreate from the file or the URL; shareToWeChat adds thumbData only when this is
     * non-null.
     */
    public Bitmap thumbnail;
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    /**
     * Taken from WeChatAuthManager in onCreate. shareToWeChat treats null the same as WeChat not
     * being installed.
     */
    public IWXAPI wxApi;

    /**
     * Arguments are, in order, page URL, title, description, local image path and image URL. The
     * last two are stored only when non-null, so onCreate reads null for them otherwise.
     */
    public static ShareDialogFragment newInstance(String str, String str2, String str3, String str4, String str5) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("share_url", str);
        bundle.putString("share_title", str2);
        bundle.putString("share_desc", str3);
        if (str4 != null) {
            bundle.putString("share_image_path", str4);
        }
        if (str5 != null) {
            bundle.putString("share_image_url", str5);
        }
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style and the WeChat API are set before the arguments are read, so both hold even
        // when there are no arguments.
        setStyle(STYLE_NORMAL, R.style.ShareDialogTheme);
        this.wxApi = WeChatAuthManager.getInstance().getWXApi();
        if (getArguments() != null) {
            this.shareUrl = getArguments().getString("share_url");
            this.shareTitle = getArguments().getString("share_title");
            this.shareDesc = getArguments().getString("share_desc");
            this.imagePath = getArguments().getString("share_image_path");
            this.imageUrl = getArguments().getString("share_image_url");
            String str = this.imagePath;
            if (str != null) {
                // A decoding failure is swallowed and thumbnail stays null, which sends the code
                // on to the URL fallback below.
                try {
                    this.thumbnail = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), Uri.fromFile(new File(str)));
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // The URL is tried only when the file gave no bitmap, and a null or empty URL is
            // skipped.
            if (this.thumbnail == null) {
                String str2 = this.imageUrl;
                if (str2 != null && !str2.isEmpty()) {
                    try {
                        // submit().get() blocks onCreate's thread until Glide delivers the bitmap
                        // or throws. Any exception moves on to the asynchronous retry below.
                        Bitmap bitmap = Glide.with(requireContext()).asBitmap().load(this.imageUrl).submit().get();
                        this.thumbnail = bitmap;
                        if (bitmap != null) {
                            bitmap.getWidth();
                            this.thumbnail.getHeight();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        String str3 = this.imageUrl;
                        if (getContext() != null) {
                            try {
                                ((RequestBuilder) ((RequestBuilder) Glide.with(requireContext()).asBitmap().load(str3).timeout(15000)).error(R.drawable.placeholder_image)).into(new ShareImageTarget(this, str3));
                            } catch (Exception e1) {
                                e1.getMessage();
                                if (str3 != null && !str3.isEmpty() && getContext() != null) {
                                    // Only if building that request throws does a plain thread run
                                    // DispatchTask2 with 23, this fragment and the URL; that
                                    // fallback also needs a non-empty URL and a context.
                                    new Thread(new DispatchTask2(23, this, str3)).start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.activity_share_dialog, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each listener gets this fragment and an index: 0 for the close button, then 1 to 5 for
        // the rows wechat, friends, save_album, copy_url and complaint.
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener4(this, 0));
        ((LinearLayout) view.findViewById(R.id.option_wechat)).setOnClickListener(new DialogClickListener4(this, 1));
        ((LinearLayout) view.findViewById(R.id.option_friends)).setOnClickListener(new DialogClickListener4(this, 2));
        ((LinearLayout) view.findViewById(R.id.option_save_album)).setOnClickListener(new DialogClickListener4(this, 3));
        ((LinearLayout) view.findViewById(R.id.option_copy_url)).setOnClickListener(new DialogClickListener4(this, 4));
        ((LinearLayout) view.findViewById(R.id.option_complaint)).setOnClickListener(new DialogClickListener4(this, 5));
    }

    /**
     * z picks the WeChat scene: true sends scene 1 and false sends scene 0. Without WeChat
     * installed, only a toast appears and the dialog stays open. With it installed, the dialog is
     * dismissed even when shareUrl is null and nothing was sent.
     */
    public final void shareToWeChat(boolean z) {
        IWXAPI iwxapi = this.wxApi;
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            if (this.shareUrl != null) {
                WXWebpageObject wXWebpageObject = new WXWebpageObject();
                wXWebpageObject.webpageUrl = this.shareUrl;
                WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
                wXMediaMessage.title = this.shareTitle;
                wXMediaMessage.description = this.shareDesc;
                if (this.thumbnail != null) {
                    // The thumbnail is scaled to 150 by 150 pixels, so the side i2 below is always
                    // 150. A 600x400 image, for example, is stretched to a square.
                    Bitmap bitmap = Bitmap.createScaledBitmap(this.thumbnail, 150, 150, true);
                    int i2;
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        i2 = bitmap.getWidth();
                    } else {
                        i2 = bitmap.getHeight();
                    }
                    Bitmap createBitmap = Bitmap.createBitmap(i2, i2, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    // Integer division halves the side: 150 gives a radius of 75.0, so the circle
                    // is centred and fills the square.
                    float f = i2 / 2;
                    canvas.drawCircle(f, f, f, paint);
                    // SRC_IN, applied after the circle is drawn, keeps the bitmap's pixels only
                    // where the circle was painted.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, i2, i2), paint);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The JPEG at quality 80 becomes thumbData. Only the two temporary bitmaps are
                    // recycled, so thumbnail itself stays usable for later shares.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    bitmap.recycle();
                    createBitmap.recycle();
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    wXMediaMessage.thumbData = byteArray;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "webpage" followed by the current time in milliseconds.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = wXMediaMessage;
                req.scene = z ? 1 : 0;
                this.wxApi.sendReq(req);
            }
            dismiss();
        }
    }
}
