/*
 * Checks for, downloads and installs a newer build of the running app. The constructor records the
 * installed version and package, reads the update URL from a string resource and fixes the local
 * apkFile path. UpdateTask downloads from downloadUrl and then calls installUpdate, which opens
 * the system installer only for an archive of the same package with a higher versionCode.
 * isNetworkAvailable and showUpdateDialog are separate entry points for callers.
 */
package com.ixtenia.icejokes.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ixtenia.icejokes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class AutoUpdater {
    public Activity activity = null;

    /**
     * Installed versionCode, compared in installUpdate; if the package lookup below fails it stays
     * 0 and packageName stays empty.
     */
    int versionCode = 0;
    private String versionName = "";
    private String packageName = "";
    private String spareText = "";
    private String apkFileName = "";
    /**
     * Read directly by UpdateTask, which downloads from this URL and installs apkFile.
     */
    String downloadUrl = "";
    File apkFile;

    public AutoUpdater(Activity activity){
        this.activity = activity;
        this.downloadUrl = activity.getString(R.string.autoUpdateURL);

        try{
            PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
            this.versionCode = packageInfo.versionCode;
            this.versionName = packageInfo.versionName;
            this.packageName = packageInfo.packageName;
            this.apkFileName = packageInfo.packageName + ".apk";
        } catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        
        // Prefers the database directory that ContentUtils returns, else the private files
        // directory; the database path is joined by plain concatenation, so the file lands inside
        // it only when that string ends with a separator.
        String databaseDir = ContentUtils.getDatabaseDir(activity);
        if (databaseDir == null)
        {
        	this.apkFile = new File(activity.getFilesDir(), this.apkFileName);
        }
        else
        {
        	this.apkFile = new File(databaseDir + this.apkFileName);
        }
    }

    // 下载的安装包版本更高时打开安装，否则提示已是最新版本
    static void installUpdate(AutoUpdater updater, File file)
    {
        Context context = updater.activity;
        String apkFilePath = file.getAbsolutePath();
        PackageManager packagemanager = context.getPackageManager();
        PackageInfo packageinfo = packagemanager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        // An archive that cannot be parsed gives null, hence version 0 and no package match, and
        // falls through to the toast. Example: installed versionCode 5 with a downloaded 6 of the
        // same package opens the installer; a downloaded 5 shows the toast.
        int newVersionCode = packageinfo == null ? 0 : packageinfo.versionCode;
        boolean samePackage = packageinfo != null && updater.packageName.equals(packageinfo.packageName);
        if(samePackage && newVersionCode > updater.versionCode){
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String apkFileName = file.getName();
            // The suffix is the text after the last dot, lowercased; the constructor's packageName
            // + ".apk" file gives "apk" and so the package-archive type.
            String apkFileSuffix = apkFileName.substring(apkFileName.lastIndexOf('.') + 1, apkFileName.length()).toLowerCase();
            String apkMIMEType = "";
            if(apkFileSuffix.equals("m4a") || apkFileSuffix.equals("mp3") || apkFileSuffix.equals("mid") || apkFileSuffix.equals("xmf") || apkFileSuffix.equals("ogg") || apkFileSuffix.equals("wav"))
                apkMIMEType = "audio";
            else
                if(apkFileSuffix.equals("3gp") || apkFileSuffix.equals("mp4"))
                    apkMIMEType = "video";
                else
                    if(apkFileSuffix.equals("jpg") || apkFileSuffix.equals("gif") || apkFileSuffix.equals("png") || apkFileSuffix.equals("jpeg") || apkFileSuffix.equals("bmp"))
                        apkMIMEType = "image";
                    else
                        if(apkFileSuffix.equals("apk"))
                            apkMIMEType = "application/vnd.android.package-archive";
                        else
                            apkMIMEType = "*";
            if(!apkFileSuffix.equals("apk"))
                apkMIMEType = apkMIMEType + "/*";
            intent.setDataAndType(Uri.fromFile(file), apkMIMEType);
            updater.activity.startActivity(intent);
        } 
        else
        {
            Toast.makeText(updater.activity, "当前即为最新版本！", Toast.LENGTH_LONG).show();
        }
    }

    // 将地址指向的文件下载到 apkFile
    static void downloadApk(AutoUpdater updater, String url) throws IOException
    {
        Log.i("AutoUpdate", "getDataSource()");
        // Only URLs that URLUtil treats as network URLs are fetched; any other string is logged
        // and apkFile is left untouched. Connect and read errors propagate as IOException, while a
        // failure closing the input is only logged.
        if (URLUtil.isNetworkUrl(url))
        {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            if (inputStream == null)
                throw new RuntimeException("stream is null");
            try
            {
                FileOutputStream outputStream = new FileOutputStream(updater.apkFile);
                try
                {
                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies 1 KB chunks over apkFile until end of stream; the output's own
                    // finally closes it before the input, even on a failed read.
                    while ((read = inputStream.read(buffer)) > 0)
                        outputStream.write(buffer, 0, read);
                }
                finally
                {
                    outputStream.close();
                }
                Log.i("AutoUpdate", "getDataSource() Download  ok...");
            }
            finally
            {
                try
                {
                    inputStream.close();
                }
                catch(Exception exception)
                {
                    Log.e("AutoUpdate", "getDataSource() error: " + exception.getMessage(), exception);
                }
            }
            return;
        }
        Log.i("AutoUpdate", "getDataSource() It's a wrong URL!");
    }

    public static boolean isNetworkAvailable(Context context)
    {
        try
        {
            // True only with an active, connected network; no active network or any exception
            // yields false.
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            if(networkinfo != null && networkinfo.isConnected())
                return true;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return false;
    }

    public final void showUpdateDialog()
    {
        new AlertDialog.Builder(activity).setTitle(this.activity.getString(R.string.updateDialogTitle)).setMessage(this.activity.getString(R.string.checkNewVersion)).setPositiveButton(this.activity.getString(R.string.ok), new UpdateClickListener(this)).setNegativeButton(this.activity.getString(R.string.cancel), new CancelClickListener(this)).show();
    }
}
