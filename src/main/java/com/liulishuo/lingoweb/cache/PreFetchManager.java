/*
 * Keeps a process-wide cache of resource zip packages that web views can be served from. init
 * wraps the network in an analytics decorator, loads the saved config on a background thread, and
 * then, from the main thread, asks for a config fetch whenever the app comes to the foreground.
 * Fetched configs reach postUpdate, which drops packages no longer listed and schedules downloads.
 * Finished downloads call update to record each package. getLingoWebResponse copies the package
 * list under the instance lock and streams one entry out of the first matching zip.
 */
package com.liulishuo.lingoweb.cache;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.liulishuo.lingoweb.LingoWebLogger;
import com.liulishuo.lingoweb.cache.scheduler.DownloadCacheService;
import com.liulishuo.lingoweb.cache.scheduler.FetchConfigService;
import com.liulishuo.lingoweb.utils.PatchUtil;
import com.liulishuo.lingoweb.utils.Util;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PreFetchManager {

    @SuppressLint("StaticFieldLeak")
    private static PreFetchManager sInstance = null;
    /**
     * Stays null until init gets a non-null network; while it is null, init stops before loading
     * the config or registering the lifecycle observer.
     */
    private INetWork mNetWork;
    private Context mContext;
    private String mCacheDir;
    /**
     * Read without the lock by the null check in getLingoWebResponse. It is written by the init
     * thread after load and by update under the instance lock.
     */
    private volatile PreFetchConfig mPreFetchConfig;// 更新需要加锁
    private int mPatchMode = 1; //COMPLETE or PATCH
    /**
     * Records zip-read and patch results, and is also handed to the AnalyticsNetwork wrapper;
     * addAnalyticsListener registers listeners on it.
     */
    private AnalyticsCollector analyticsCollector = new AnalyticsCollector();

    /**
     * The config file lives in the app's internal cache directory under a fixed name, not in
     * mCacheDir with the zips.
     */
    private String getConfigPath() {
        return new File(mContext.getCacheDir(), "lingoWeb.config").getAbsolutePath();
    }

    private void scheduleDownload(PreFetchConfig preFetchConfig) {
        DownloadCacheService.scheduleDownload(mContext, preFetchConfig);
    }

    private void scheduleFetch() {
        FetchConfigService.scheduleFetch(mContext);
    }

    private PreFetchConfig load() {
        return (PreFetchConfig) Util.loadObject(getConfigPath());
    }

    /**
     * Creates the instance lazily. The network and cache directory stay null until init runs on
     * it.
     */
    public static PreFetchManager getInstance() {
        if (sInstance == null) {
            sInstance = new PreFetchManager();
        }
        return PreFetchManager.sInstance;
    }

    /**
     * Looks only at the suffix: app.js gives application/javascript, style.css gives text/css, and
     * anything else, HTML included, gives application/octet-stream.
     */
    private String getMimeTypeFromFilename(@NonNull String filename) {
        if (filename.endsWith(".js")) return "application/javascript";
        if (filename.endsWith(".css")) return "text/css";
        return "application/octet-stream";
    }

    /**
     * A later call with a null network keeps the previously wrapped one, while a non-null one
     * replaces it. Each call that gets past the null check starts another loading thread.
     */
    @RequiresApi(api = 21)
    public void init(
            @NonNull Application context,
            @NonNull String cacheDir,
            INetWork netWork) {
        mContext = context;
        mCacheDir = cacheDir;

        if (netWork != null) {
            mNetWork = new AnalyticsNetwork(netWork, analyticsCollector);
        }
        if (mNetWork == null) {
            return;
        }

        Thread thread = new Thread("ManifestManager") {

            @Override
            public void run() {
                super.run();
                // Loads from disk off the main thread; until this finishes, getLingoWebResponse
                // sees null and serves nothing.
                mPreFetchConfig = load();
                // The observer is registered only after load, so the first foreground fetch, and
                // any postUpdate it causes, sees the saved config.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 一定要在主线程添加监听声明周期
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                            @OnLifecycleEvent(Lifecycle.Event.ON_START)
                            public void onAppForeground() {
                                // ProcessLifecycleOwner dispatches ON_START on registration if the
                                // app is already started, then again on every return to the
                                // foreground.
                                scheduleFetch();
                            }

                            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                            public void onAppBackground() {

                            }
                        });
                    }
                });
            }
        };
        thread.start();
    }

    public INetWork getNetWork() {
        return mNetWork;
    }

    public String getCacheDir() {
        return mCacheDir;
    }

    public synchronized PreFetchConfig getConfig() {
        return mPreFetchConfig;
    }

    /**
     * Returns null when no config is loaded, when no package claims the URL, or when every
     * claiming zip fails to yield the entry.
     */
    public LingoWebResponse getLingoWebResponse(@NonNull Uri url) {

        if (mPreFetchConfig == null) {
            return null;
        }

        long start = SystemClock.elapsedRealtime();
        List<PreFetchConfig.PreFetchPackage> packagesCopy;
        // update and postUpdate change this list in place, so it is copied under the same lock and
        // the loop iterates the copy.
        synchronized (this) {
            packagesCopy = new ArrayList<>(mPreFetchConfig.getPackages());
        }
        for (PreFetchConfig.PreFetchPackage pack : packagesCopy) {

            if (!pack.isSupport(url.toString())) {
                continue;
            }

            File candidate = new File(getCacheDir(), String.format("%s.zip", pack.getFilename()));

            ZipFile zf = null;
            try {
                zf = new ZipFile(candidate);
                String keyName = url.toString().replaceFirst(String.format("%s://", url.getScheme()), "");
                String filename = url.getLastPathSegment();
                ZipEntry ze = zf.getEntry(keyName);
                if (ze != null) {
                    InputStream inputStream = zf.getInputStream(ze);
                    if (inputStream == null) {
                        throw new RuntimeException("zf.getInputStream inputStream is null");
                    }
                    // The zip file goes to the stream wrapper with the entry stream and is left
                    // open on success; only the failure path below closes it.
                    final InputStream stream =
                            new ZipFileSingleEntryInputStream(inputStream, zf);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("access-control-allow-origin", "*");

                    analyticsCollector.getResourceFromZipSuccess(url.toString(), SystemClock.elapsedRealtime() - start);
                    return new LingoWebResponse(this.getMimeTypeFromFilename(filename), "utf-8", stream, headers);
                } else {
                    // A missing entry is handled like any other error: the zip is closed, the
                    // error is reported, and the next matching package is tried.
                    throw new RuntimeException("entry is null");
                }
            } catch (Exception e) {
                if (zf != null) {
                    try {
                        zf.close();
                    } catch (Exception ignored) {
                    }
                }
                LingoWebLogger.e("getLingoWebResponse error", e);
                analyticsCollector.getResourceFromZipError(url.toString(), e);
            }

        }
        return null;
    }

    public synchronized int getPatchMode() {
        return mPatchMode;
    }

    public synchronized void setPatchModel(int mPatchMode) {
        this.mPatchMode = mPatchMode;
    }

    /**
     * Returns false instead of throwing; the elapsed time on success or the exception on failure
     * goes to the analytics collector.
     */
    public boolean patch(File oldFile, File patch, File newFile) {

        boolean result = false;

        long start = SystemClock.elapsedRealtime();
        try {
            PatchUtil.patch(oldFile, patch, newFile, mPatchMode);
            long cost = SystemClock.elapsedRealtime() - start;
            analyticsCollector.applyPatchSuccess(cost);
            result = true;
        } catch (Exception e) {
            analyticsCollector.applyPatchError(e);
        }

        return result;
    }

    /**
     * Prunes each package whose pid is absent from the new config from the current config and
     * deletes its zip, then hands the whole new config to the download service. New or changed
     * packages enter the current config later, through update.
     */
    public synchronized void postUpdate(@NonNull PreFetchConfig preFetchConfig) {

        if (preFetchConfig.equals(mPreFetchConfig)) {
            // 两个配置文件完全相同, 无需更新
            return;
        }

        if (mPreFetchConfig != null) {
            // 删除不在配置表中的文件
            List<PreFetchConfig.PreFetchPackage> packages = mPreFetchConfig.getPackages();
            if (packages != null) {
                boolean needResave = false;
                Iterator<PreFetchConfig.PreFetchPackage> it = packages.iterator();

                // for forEach循环时直接调用 remove会抛出异常(ConcurrentModifyException)
                while (it.hasNext()) {
                    PreFetchConfig.PreFetchPackage pack = it.next();
                    if (preFetchConfig.getPackage(pack.getPid()) == null) {
                        it.remove();
                        File candidate = new File(getCacheDir(), String.format("%s.zip", pack.getFilename()));
                        candidate.delete();
                        needResave = true;
                    }
                }
                if (needResave) {
                    Util.saveObject(mPreFetchConfig, getConfigPath());
                }
            }
        }


        // Checked again because pruning can make the two configs equal: a new config that is the
        // old one minus a package needs no download.
        if (!preFetchConfig.equals(mPreFetchConfig)) {
            // 请求对应的资源包
            this.scheduleDownload(preFetchConfig);
        }

    }

    /**
     * Replaces the entry with the same pid, or appends it, then saves. With no config yet, it
     * starts one holding only this package. The download code calls it once a package's zip is
     * verified in place.
     */
    public synchronized void update(PreFetchConfig.PreFetchPackage newPackage) {

        LingoWebLogger.d(String.format("update newPackage = %s", newPackage));

        if (mPreFetchConfig != null) {
            // 将最新的版本替换

            boolean needAdd = true;
            // The loop stops at the first pid match, so if a pid is listed twice only its first
            // entry is replaced.
            for (int i = 0; i < mPreFetchConfig.getPackages().size(); i++) {
                PreFetchConfig.PreFetchPackage oldPackage = mPreFetchConfig.getPackages().get(i);
                if (oldPackage.getPid() == newPackage.getPid()) {
                    mPreFetchConfig.getPackages().set(i, newPackage);
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                mPreFetchConfig.getPackages().add(newPackage);
            }

            Util.saveObject(mPreFetchConfig, getConfigPath());
        } else {
            List<PreFetchConfig.PreFetchPackage> packages = new ArrayList<>();
            packages.add(newPackage);
            mPreFetchConfig = new PreFetchConfig(packages);
            Util.saveObject(mPreFetchConfig, getConfigPath());
        }
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsCollector.addListener(listener);
    }

    public void removeAnalyticsListener(AnalyticsListener listener) {
        analyticsCollector.removeListener(listener);
    }
}
