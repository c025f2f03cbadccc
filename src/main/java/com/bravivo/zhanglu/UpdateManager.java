/*
 * Drives the in-app update flow from a prompt to the system installer. showNoticeDialog offers the
 * update, and for a non-forced update also a "later" button. downloadApk streams the package on an
 * OkHttp background thread into a cache file and posts progress and results back through a
 * main-thread Handler. Every outcome ends in either installApk or onDownloadFailed, and
 * EventForceUpdate is posted so the caller can continue. A forced update loops back to the prompt
 * after each failure, so the user cannot leave it.
 */
package com.bravivo.zhanglu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventForceUpdate;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：显示更新提示，下载安装包后打开系统安装界面。
 * 提示关闭后发送EventForceUpdate，forceUpgrade为true时启动页关闭，否则继续进入应用
 */
public class UpdateManager {
    /**
     * Fixed file name, so each download overwrites the package left by the previous one.
     */
    private static final String APK_NAME = "zhanglu.apk";

    private Context mContext;
    private String mUpdateUrl;
    private String mUpdateLog;
    /**
     * 强制更新时没有“以后再说”，下载失败后重新提示
     */
    private boolean isForce;
    /**
     * Created in downloadApk and read by both the progress updates and the failure path, so
     * downloadApk must run before either.
     */
    private MaterialDialog mProgressDialog;
    /**
     * Bound to the main looper so callbacks from OkHttp's worker thread can touch dialogs and
     * start activities.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, String updateUrl, String updateLog, boolean isForce) {
        mContext = context;
        mUpdateUrl = updateUrl;
        mUpdateLog = updateLog;
        this.isForce = isForce;
    }

    /**
     * 显示版本更新提示框
     */
    public void showNoticeDialog() {
        // The dialog cannot be dismissed by back or outside touch, so the only ways out are the
        // buttons, which post an event or start the download.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                .title(isForce ? "发现新版本（需更新后使用）" : "发现新版本")
                .content(TextUtils.isEmpty(mUpdateLog) ? "有新版本可以更新" : mUpdateLog)
                .cancelable(false)
                .positiveText("立即更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downloadApk();
                    }
                });
        // A forced update gets no negative button, so "update now" is the only choice.
        if (!isForce) {
            builder.negativeText("以后再说")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventUtil.postEvent(new EventForceUpdate(false));
                        }
                    });
        }
        builder.show();
    }

    /**
     * 下载安装包到外部缓存目录（没有时用内部缓存目录），显示下载进度
     */
    private void downloadApk() {
        // Shown before the URL is checked, because onDownloadFailed dismisses it on every failure
        // path, including the invalid-URL one below.
        mProgressDialog = new MaterialDialog.Builder(mContext)
                .title("正在下载新版本")
                .progress(false, 100, true)
                .cancelable(false)
                .show();
        // Falls back to the internal cache when external storage is unavailable and
        // getExternalCacheDir returns null.
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        final File apkFile = new File(dir, APK_NAME);
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-http(s)
            // URL. The download is then treated as failed, without any network call.
            request = new Request.Builder().url(mUpdateUrl).build();
        } catch (IllegalArgumentException e) {
            onDownloadFailed();
            return;
        }
        // A fresh client without the token interceptor or the shared timeouts. Callbacks run on
        // OkHttp's dispatcher thread, not the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An HTTP error status or a missing body counts as a failure. The response is
                // closed here because the try-with-resources below is never reached.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    postFailed();
                    return;
                }
                // -1 when the server sends no length. Progress then stays at 0.
                long total = body.contentLength();
                long sum = 0;
                // Remembers the last percentage posted, so the UI is updated at most once per
                // whole percent instead of once per 8 KB chunk.
                int lastProgress = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // 不知道总大小时不显示进度
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // With an unknown total, progress is always 0 and equals lastProgress, so
                        // no update is ever posted.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            // progress is final per iteration, so each posted Runnable sets the
                            // value computed for its own chunk.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialog.setProgress(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // A partly written file may remain. It is overwritten on the next attempt
                    // because the name is fixed.
                    postFailed();
                    return;
                }
                // Runs only after the streams are closed by the try-with-resources, so the
                // installer sees the complete file.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        installApk(apkFile);
                        // Posted after the installer is launched. With isForce true, the caller is
                        // expected to close, leaving only the installer.
                        EventUtil.postEvent(new EventForceUpdate(isForce));
                    }
                });
            }
        });
    }

    private void postFailed() {
        // Hops to the main thread because onDownloadFailed touches the dialog and shows a toast.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed();
            }
        });
    }

    /**
     * 下载失败：强制更新时重新提示，否则继续进入应用
     */
    private void onDownloadFailed() {
        // Every caller reaches this after downloadApk has created the dialog, so it is non-null
        // here.
        mProgressDialog.dismiss();
        ToastUtil.showShortToast("下载失败，请检查网络后重试");
        if (isForce) {
            // Shows the prompt again. A forced update therefore repeats until a download succeeds.
            showNoticeDialog();
        } else {
            EventUtil.postEvent(new EventForceUpdate(false));
        }
    }

    /**
     * 打开系统安装界面
     */
    private void installApk(File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上默认不允许把file://地址交给其他应用
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type makes the system route the intent to its package installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because mContext may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
