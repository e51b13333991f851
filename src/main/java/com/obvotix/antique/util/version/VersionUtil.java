/*
 * Decides whether the installed app needs updating, then shows an update dialog and downloads,
 * verifies and installs the new package. getVersion saves the activity, message and isMain flag in
 * static fields that every later step reads. checkVersion compares the installed version code with
 * two server numbers: onlineVersion forces an update, while newCode offers an optional one unless
 * the user ignored that code before. Accepting starts a background thread that saves the file,
 * rejects it unless its package name and signatures match the installed app, and hands it to the
 * system installer. With isMain true, each path that skips or ignores the update opens UIMain and
 * finishes the activity.
 */
package com.obvotix.antique.util.version;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.util.UIUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class VersionUtil {
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;


    private static boolean isMain;

    /**
     * A second call overwrites the static activity that any dialog still open will use.
     */
    public static void getVersion(Activity act, String appUpdateMessage, String onlineVersion, String newUrl, String newCode, boolean isMain) {
        activity = act;
        VersionUtil.appUpdateMessage = appUpdateMessage;
        VersionUtil.isMain = isMain;
        checkVersion(onlineVersion, newUrl, newCode);
    }

    private static void checkVersion(String onlineVersion, String newUrl, String newCode) {
        try {
            int versionCode = UIUtils.getVersionCode(activity);
            // Integer.valueOf throws NumberFormatException on a null or non-numeric string. The
            // catch below turns that into a toast, and nothing else happens.
            int newVersionCode = Integer.valueOf(onlineVersion);

            // Example: installed 5 and online 7 give the forced dialog, which has no ignore button
            // and cannot be dismissed.
            if (versionCode < newVersionCode) {
                showDialogUpdate("" + newUrl, false, newCode);
            } else {
                // StringUtils.isNumeric is false for null and empty strings. Those values and any
                // other non-numeric ones are reset to 0, so the parse below cannot fail.
                if (!StringUtils.isNumeric(SettingPre.getNotUpdatedVersion())) {
                    SettingPre.setNotUpdatedVersion("0");
                }


                // Example: installed 5, online 5, newCode 6 and ignored 6 open the main screen
                // with no dialog. With ignored 0, the same input reaches the optional dialog. When
                // isMain is false the ignored value is not consulted, so the optional dialog shows
                // again.
                if (isMain && Integer.valueOf(SettingPre.getNotUpdatedVersion())
                        >= Integer.valueOf(newCode)) {
                    startMain();
                } else {
                    if (UIUtils.getVersionCode(activity) < Integer.valueOf(newCode)) {
                        showDialogUpdate("" + newUrl, true, newCode);
                    } else if (isMain) {
                        // When no update applies and isMain is false, nothing is shown.
                        startMain();
                    }
                }


            }
        } catch (Exception e) {
            // Only parse and dialog-building errors land here. The download runs later on its own
            // thread, which has its own catch.
            Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private static String appUpdateMessage;


    /**
     * cancel picks the optional form (true) or the forced form (false). Only the optional form
     * gets a negative button and can be closed by back or by touching outside.
     */
    private static void showDialogUpdate(String downUrl, boolean cancel, String codeNew) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title;
        if (cancel) {
            title = "发现新版本";
            builder.setNegativeButton("忽略", (dialogInterface, i) -> {
                // Saves the ignored code so that later main-screen checks skip the dialog for this
                // code and any lower one.
                SettingPre.setNotUpdatedVersion(codeNew);
                if (isMain)
                    startMain();
                dialogInterface.dismiss();
            });
        } else {
            title = "您的版本过低，请更新";
        }
        builder.setTitle(title)
                .setIcon(R.drawable.icon_version)
                .setMessage(appUpdateMessage)
                .setPositiveButton("更新", (dialogInterface, i) -> loadNewVersionProgress(downUrl));
        AlertDialog alertDialog = builder.create();
        if (cancel) {
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
        } else {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }

    /**
     * 下载新版本文件并更新
     */
    private static void loadNewVersionProgress(String uri) {
        // The dialog is not cancelable, so the user waits until the download thread dismisses it.
        final ProgressDialog pd;
        pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);// 必须一直下载完，不能停止！
        pd.setMessage("正在下载更新");
        pd.show();
        // The download and the checks run on a new thread, because Android rejects network access
        // on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {

                    File file = getFileFromServer(uri, pd);
                    // null means external storage is not mounted. getFileFromServer has already
                    // closed the dialog, so this returns quietly.
                    if (file == null) {
                        return;
                    }
                    // A file that fails the check is deleted, and the thrown exception is reported
                    // by the catch as a download-failure toast.
                    if (!hasSameSignature(file)) {
                        file.delete();
                        throw new Exception("安装包签名不一致");
                    }
                    sleep(500);
                    // From Android O the user must allow this app to install packages. Without
                    // that, the app opens its own settings screen and returns without installing;
                    // the file stays on disk.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                        boolean b = activity.getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            installApk(file);
                        } else {

                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                pd.dismiss();
                                return;
                        }
                    }
                    else
                        installApk(file);


                    pd.dismiss();
                } catch (Exception e) {
                    pd.dismiss(); // 结束掉进度条对话框
                    // Toasts must be shown on the UI thread, so the call is posted through
                    // runOnUiThread.
                    activity.runOnUiThread(() -> Toast.makeText(activity, "下载新版本失败", Toast.LENGTH_SHORT).show());
                    e.printStackTrace();

                }
            }
        }.start();
    }


    /**
     * Returns false unless the archive parses, carries this app's package name and at least one
     * signature, and its signature array equals the installed one element by element.
     */
    private static boolean hasSameSignature(File file) throws Exception {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !activity.getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
        return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
    }

    private static void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //相当关键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        activity.startActivity(intent);
        // startActivity returns at once, so these two entries are removed even if the user then
        // cancels the install.
        AppContext.getPreUtils().remove("pre_change");
        AppContext.getPreUtils().remove("pre_custom");

    }


    /**
     * 启动首页并结束当前的activity
     */
    private static void startMain() {
        activity.startActivity(new Intent(activity, UIMain.class));
        // finish removes the calling activity, so back does not return to it.
        activity.finish();
    }

    /**
     * 从服务器下载新版本安装包到手机
     */
    private static File getFileFromServer(String uri, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // The timeout must be set before getContentLength below opens the connection.
                // getContentLength returns -1 when the server sends no length, which leaves the
                // bar without a usable maximum.
                conn.setConnectTimeout(5000);
                // 获取到文件的大小
                pd.setMax(conn.getContentLength());
                is = conn.getInputStream();
                long startTime = System.currentTimeMillis();

                // Example: version name 1.2 gives relic1.2.apk at the storage root. A repeat
                // download from the same installed version overwrites that file.
                File file = new File(Environment.getExternalStorageDirectory(), "relic" + UIUtils.getAppVersionName(activity) + ".apk");
                fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Reads up to 1024 bytes at a time. total counts the bytes written so far and
                // drives the progress bar.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // 获取当前下载量
                    pd.setProgress(total);
                }
                bis.close();
                return file;
            } finally {
                // Runs on success and on failure. The null checks cover errors thrown before a
                // stream was opened.
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                conn.disconnect();
            }
        } else {
            // The caller returns at once on null without touching the dialog, so it is closed
            // here.
            if (pd.isShowing()) {
                pd.dismiss();
            }
            return null;
        }
    }





}
