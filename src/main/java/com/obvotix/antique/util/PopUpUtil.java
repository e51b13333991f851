/*
 * Builds bottom-sheet style popups over an activity and wires their rows to actions. The actions
 * are taking or picking photos through a TakePhoto instance, a file-options menu that reports
 * choices through ClickOptionInterface, launching one of two navigation apps, and a ShareSDK
 * one-key share sheet. Each popup method inflates its layout, shows it through PopupUtils and
 * keeps the returned PopupWindow so every row listener can dismiss it. Both photo methods prepare
 * the capture file as soon as the sheet opens and share getCropOptions for cropping. shareWeChat
 * needs no anchor view and shows the share library's own UI.
 */
package com.obvotix.antique.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.blankj.utilcode.util.ConvertUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.obvotix.antique.R;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.util.isWeixinAvilibleUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class PopUpUtil {
    private ClickSureInterface clickSureInterface;

    /**
     * Shows the profile-photo sheet, which adds a tv_default row that only dismisses and calls
     * clickInterface.startActivityFor(), leaving the follow-up to the caller. The capture and
     * gallery rows work like showTakePhoto, except that compression uses only a size cap of 200 *
     * 1024 = 204800 and passes false as the second onEnableCompress argument in both rows.
     */
    public static void showTakePhotoPersonInfoDefault(Activity mContext, final View showView, final TakePhoto takePhoto, boolean isClip, boolean isCompress,
                                                      int limit, ClickInterface clickInterface) {

        View view = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        final PopupWindow finalPopupWindow = PopupUtils.showPopupParent(showView, mContext, view);
        view.findViewById(R.id.view_top).setOnClickListener(view1 -> finalPopupWindow.dismiss());
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> finalPopupWindow.dismiss());
        // The capture target is fixed once, when the sheet opens: a file in a temp folder on
        // external storage named after the current time in milliseconds with a .jpg suffix.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use so the camera or cropper has a directory to write
        // into.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // A file Uri for that path; capture and single-image crop both use this same Uri, so both
        // write to the same file.
        Uri imageUri = Uri.fromFile(file);
        view.findViewById(R.id.tv_default).setOnClickListener(v -> {
            finalPopupWindow.dismiss();
            clickInterface.startActivityFor();
        });
        view.findViewById(R.id.tv_take).setOnClickListener(view14 -> {
            finalPopupWindow.dismiss();

            // isClip selects the crop variant, which uses the fixed 800 x 800 options from
            // getCropOptions.
            if (isClip) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
            // The compression config is set in the same click, right after the pick call; nothing
            // is configured when isCompress is false.
            if (isCompress) {
                CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024)
                        .enableQualityCompress(true)
                        .create();
                takePhoto.onEnableCompress(config, false);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(view15 -> {
            finalPopupWindow.dismiss();
            // A limit of 1 or less, including 0 or negative values, means single selection; with a
            // limit of 3, for example, up to three images are requested through onPickMultiple(3)
            // or its crop variant.
            if (limit <= 1) {
                if (isClip) {
                    // A single crop goes through the documents picker and writes into imageUri,
                    // while an uncropped single pick uses the gallery without that Uri.
                    takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromGallery();
                }
            } else {
                if (isClip) {
                    takePhoto.onPickMultipleWithCrop(limit, getCropOptions());
                } else {
                    takePhoto.onPickMultiple(limit);
                }
            }
            if (isCompress) {
                CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024)
                        .enableQualityCompress(true)
                        .create();
                takePhoto.onEnableCompress(config, false);
            }
        });

    }

    /**
     * Follows the same flow as the profile variant but has no default row. Compression here also
     * caps pixels at 2048 and scales the size cap by CompressPX; for example, CompressPX 100 gives
     * 2048 * 100 = 204800. The capture row passes false and the gallery row passes true as the
     * second onEnableCompress argument.
     */
    public static void showTakePhoto(Activity mContext, final View showView, final TakePhoto takePhoto, boolean isClip, boolean isCompress, int limit, int CompressPX) {
        View view = UIUtils.inflate(R.layout.view_take_photo_pop);
        final PopupWindow finalPopupWindow = PopupUtils.showPopupParent(showView, mContext, view);
        view.findViewById(R.id.view_top).setOnClickListener(view1 -> finalPopupWindow.dismiss());
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> finalPopupWindow.dismiss());
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        view.findViewById(R.id.tv_take).setOnClickListener(view14 -> {
            finalPopupWindow.dismiss();
            if (isClip) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
            if (isCompress) {
                CompressConfig config = new CompressConfig.Builder().setMaxPixel(2048)
                        .setMaxSize(2048 * CompressPX)
                        .enableQualityCompress(true)
                        .create();
                takePhoto.onEnableCompress(config, false);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(view15 -> {
            finalPopupWindow.dismiss();
            if (limit <= 1) {
                if (isClip) {
                    takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromGallery();
                }
            } else {
                if (isClip) {
                    takePhoto.onPickMultipleWithCrop(limit, getCropOptions());
                } else {
                    takePhoto.onPickMultiple(limit);
                }
            }
            if (isCompress) {
                CompressConfig config = new CompressConfig.Builder().setMaxPixel(2048)
                        .setMaxSize(2048 * CompressPX)
                        .enableQualityCompress(true)
                        .create();
                takePhoto.onEnableCompress(config, true);
            }
        });

    }

    /**
     * Builds the crop settings shared by every crop call in this class: a fixed 800 x 800 output
     * using the cropper built into TakePhoto, with a new CropOptions created on each call.
     */
    private static CropOptions getCropOptions() {
        int height = 800;
        int width = 800;
        boolean withWonCrop = true;//true表示用takephoto自带剪裁，否则用第三方剪裁

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    /**
     * Shows a file-options menu below showView via PopupUtils.showPopup. A show flag set to false
     * hides its row with GONE, so the row takes no space and gets no taps even though its listener
     * is still set. Tapping a row dismisses the menu and then calls the matching
     * ClickOptionInterface method; with a null callback the row only closes the menu.
     */
    public static void showOfficeOption(Activity mContext, final View showView, final boolean showRefresh, final boolean showDown, final boolean showOther, final boolean showSee, ClickOptionInterface clickOptionInterface) {
        View view = UIUtils.inflate(R.layout.view_office_option);
        final PopupWindow finalPopupWindow = PopupUtils.showPopup(showView, mContext, view);
        if (!showRefresh) {
            view.findViewById(R.id.lin_refresh).setVisibility(View.GONE);
        }
        if (!showDown) {
            view.findViewById(R.id.lin_download).setVisibility(View.GONE);
        }
        if (!showOther) {
            view.findViewById(R.id.lin_other).setVisibility(View.GONE);
        }
        if (!showSee) {
            view.findViewById(R.id.lin_see).setVisibility(View.GONE);
        }
        view.findViewById(R.id.view_top).setOnClickListener(view1 -> {
            finalPopupWindow.dismiss();
            finalPopupWindow.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            finalPopupWindow.dismiss();
            finalPopupWindow.dismiss();
        });
        view.findViewById(R.id.lin_refresh).setOnClickListener(view18 -> {
            finalPopupWindow.dismiss();
            if (clickOptionInterface != null) {
                clickOptionInterface.refresh();
            }

        });
        view.findViewById(R.id.lin_download).setOnClickListener(v -> {
            finalPopupWindow.dismiss();
            if (clickOptionInterface != null) {
                clickOptionInterface.download();
            }

        });
        view.findViewById(R.id.lin_other).setOnClickListener(v -> {
            finalPopupWindow.dismiss();
            if (clickOptionInterface != null) {
                clickOptionInterface.openOther();
            }

        });
        view.findViewById(R.id.lin_see).setOnClickListener(v -> {
            finalPopupWindow.dismiss();
            if (clickOptionInterface != null) {
                clickOptionInterface.preview();
            }

        });
        // Binds tv_cancel again with a plain dismiss; a view keeps only one click listener, so
        // this replaces the one set above.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> finalPopupWindow.dismiss());
    }


    /**
     * Opens the ShareSDK one-key share sheet with SSO authorization off, the classic theme, the
     * app name as title, url as the title link and description as both text and comment.
     */
    public static void shareWeChat(String url, String icon, Activity activity, String description, boolean isDownApp) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //使用主题
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // title标题
        oks.setTitle(activity.getResources().getString(R.string.app_name));
        // titleUrl跳转链接
        oks.setTitleUrl(url);

        // For an app-download share, the bundled logo is the image and url is the link as given.
        // Otherwise url is appended to a fixed share-page prefix, and the image is loaded from
        // icon, falling back to the same logo when icon is null or empty.
        if (isDownApp) {
            oks.setImageData(ConvertUtils.drawable2Bitmap(activity.getResources().getDrawable(R.drawable.logo_nj)));
            oks.setUrl(url);
        } else {
            if (TextUtils.isEmpty(icon)) {
                oks.setImageData(ConvertUtils.drawable2Bitmap(activity.getResources().getDrawable(R.drawable.logo_nj)));
            } else {
                oks.setImageUrl(icon);
            }
            oks.setUrl("https://h5.share-host.example/Share/" + url);
        }
        oks.setText(description);
        oks.setComment(description);
        // Results come back through this listener. On success it logs the platform name, the
        // action code and the map entry stored under the empty key, then shows a toast. On error
        // it logs and toasts the throwable's message, which becomes the text null when missing.
        // Cancel does nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
                Logger.e(platform.getName() + action + arg2.get(""));
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Log.e("分享失败", String.valueOf(t.getMessage()));
                Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {


            }
        });

        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * Shows a two-choice navigation sheet by reusing the take-photo layout, relabelling tv_take
     * with firstText and tv_photo with secondText. The first row targets the app with package
     * com.baidu.BaiduMap and the second the app with package com.autonavi.minimap; lat and lon,
     * given as strings, are the destination.
     */
    public static void showMapType(Activity mContext, final View showView, String firstText, String secondText, final String fromAddress, final String lat, final String lon, final String toAddress) {
        View view = UIUtils.inflate(R.layout.view_take_photo_pop);
        final PopupWindow finalPopupWindow = PopupUtils.showPopupParent(showView, mContext, view);
        view.findViewById(R.id.view_top).setOnClickListener(view12 -> finalPopupWindow.dismiss());
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> finalPopupWindow.dismiss());
        TextView first = view.findViewById(R.id.tv_take);
        first.setText(firstText);
        TextView second = view.findViewById(R.id.tv_photo);
        second.setText(secondText);
        // When a row's app is not installed, the row gets the gray shape and white text and is
        // disabled so it ignores taps; when the app is installed, the row gets a white background
        // and black1 text.
        if (!isWeixinAvilibleUtil.isAPPAvailable(mContext, "com.baidu.BaiduMap")) {
            first.setBackgroundResource(R.drawable.shape_main_gray_bg);
            first.setEnabled(false);
            first.setTextColor(UIUtils.getResources().getColor(R.color.white));
        } else {
            first.setBackgroundResource(R.color.white);
            first.setEnabled(true);
            first.setTextColor(UIUtils.getResources().getColor(R.color.black1));
        }
        if (!isWeixinAvilibleUtil.isAPPAvailable(mContext, "com.autonavi.minimap")) {
            second.setBackgroundResource(R.drawable.shape_main_gray_bg);
            second.setEnabled(false);
            second.setTextColor(UIUtils.getResources().getColor(R.color.white));

        } else {
            second.setBackgroundResource(R.color.white);
            second.setEnabled(true);
            second.setTextColor(UIUtils.getResources().getColor(R.color.black1));
        }
        first.setOnClickListener(view13 -> {
            // Availability is checked again at tap time because the app can be removed while the
            // sheet is open; if it is missing, the tap only dismisses the sheet.
            if (isWeixinAvilibleUtil.isAPPAvailable(mContext, "com.baidu.BaiduMap")) {
                Intent naviIntent;
                // Unless both addresses are present, the URI carries only the location; when both
                // are present, fromAddress is URI-encoded into the title parameter.
                if (TextUtils.isEmpty(fromAddress) || TextUtils.isEmpty(toAddress)) {
                    naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lon + "&mode=driving&"));
                } else {
                    naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lon + "&title=" + Uri.encode(fromAddress) + "&mode=driving&"));
                }
                mContext.startActivity(naviIntent);
            }
            finalPopupWindow.dismiss();
        });
        second.setOnClickListener(view14 -> {
            // lat and lon are parsed with Double.valueOf, so a null or non-numeric value throws
            // here before the sheet is dismissed. GPSUtil.bd09_To_Gcj02 is called twice with the
            // same input; index 0 gives the converted latitude and index 1 the longitude.
            double gPs84_To_Gcj02Lat = GPSUtil.bd09_To_Gcj02(Double.valueOf(lat), Double.valueOf(lon))[0];
            double gPs84_To_Gcj02Lon = GPSUtil.bd09_To_Gcj02(Double.valueOf(lat), Double.valueOf(lon))[1];
            if (isWeixinAvilibleUtil.isAPPAvailable(mContext, "com.autonavi.minimap")) {
                Intent naviIntent;
                // Start coordinates are left empty. When both addresses are present, toAddress is
                // encoded as sname and fromAddress as dname, alongside the converted destination.
                if (TextUtils.isEmpty(fromAddress) || TextUtils.isEmpty(toAddress)) {
                    naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=" + "appName" + "&slat=" + "" + "&slon=" + "" + "&dlat=" + gPs84_To_Gcj02Lat + "&dlon=" + gPs84_To_Gcj02Lon + "&dev=0" + "&t=2"));
                } else {
                    naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=" + "appName" + "&slat=" + "" + "&slon=" + "" + "&sname=" + Uri.encode(toAddress) + "&dlat=" + gPs84_To_Gcj02Lat + "&dlon=" + gPs84_To_Gcj02Lon + "&dname=" + Uri.encode(fromAddress) + "&dev=0" + "&t=2"));
                }
                mContext.startActivity(naviIntent);
            }
            finalPopupWindow.dismiss();
        });
    }


    /**
     * Callback type for a confirm action that carries an id together with a start and end time.
     */
    public interface ClickSureInterface {
        void sure(String id, Date startTime, Date endTime);
    }

    /**
     * Called by the tv_default row of showTakePhotoPersonInfoDefault after that sheet is
     * dismissed.
     */
    public interface ClickInterface {
        void startActivityFor();
    }

    /**
     * Has one method per row of showOfficeOption: lin_refresh, lin_download, lin_other and
     * lin_see, in that order.
     */
    public interface ClickOptionInterface {
        void refresh();

        void download();

        void openOther();

        void preview();


    }

}
