/*
 * Brings the cache directory in line with one config, one listed package at a time. An existing
 * zip is checked against its MD5; a match is only recorded, and a mismatch is downloaded again in
 * full. When an older zip is on disk, the server is asked for a patch from that version, with a
 * fallback to the full package it offers; any other package is fetched in full. Downloads land in
 * a .tmp file that is verified and renamed before PreFetchManager.update records it. run holds a
 * lock shared by all instances.
 */
package com.liulishuo.lingoweb.cache.scheduler;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.liulishuo.lingoweb.LingoWebLogger;
import com.liulishuo.lingoweb.cache.INetWork;
import com.liulishuo.lingoweb.cache.PackageInfo;
import com.liulishuo.lingoweb.cache.PreFetchConfig;
import com.liulishuo.lingoweb.cache.PreFetchManager;
import com.liulishuo.lingoweb.utils.Util;

import java.io.File;

abstract class DownloadRunnable implements Runnable {
    /**
     * Captured when the runnable is constructed, so PreFetchManager.init must have run first.
     */
    private final PreFetchManager preFetchManager = PreFetchManager.getInstance();
    private final INetWork netWork = preFetchManager.getNetWork();
    private final String cacheDir = preFetchManager.getCacheDir();
    private PreFetchConfig preFetchConfig;
    /**
     * Static, so runnables from separate service starts never run downloadCache at the same time.
     */
    private static final Object DOWNLOAD_LOCK = new Object();

    DownloadRunnable(PreFetchConfig preFetchConfig) {
        this.preFetchConfig = preFetchConfig;
    }

    //pair<oldPackage, filePath>
    private Pair<PreFetchConfig.PreFetchPackage, File> choosePatch(int pid) {
        // Returns a pair only when the current config lists this pid and its zip exists; for
        // example, filename abc needs cacheDir/abc.zip. Otherwise null sends the caller to a full
        // download.
        String cacheDir = PreFetchManager.getInstance().getCacheDir();
        PreFetchConfig preFetchConfig = PreFetchManager.getInstance().getConfig();
        if (preFetchConfig == null) return null;
        PreFetchConfig.PreFetchPackage oldPackage = preFetchConfig.getPackage(pid);
        if (oldPackage == null) return null;
        File oldFile = new File(cacheDir, String.format("%s.zip", oldPackage.getFilename()));
        if (oldFile.exists()) {
            return new Pair<>(oldPackage, oldFile);
        } else {
            return null;
        }
    }

    private void downloadCache(@NonNull PreFetchConfig newPreFetchConfig) {
        for (PreFetchConfig.PreFetchPackage newPackage : newPreFetchConfig.getPackages()) {

            int pid = newPackage.getPid();

            // Each package uses three files named after its filename: the final .zip, a downloaded
            // .patch, and a .tmp that receives the bytes before verification.
            File newFile = new File(cacheDir, String.format("%s.zip", newPackage.getFilename()));
            File patchFile = new File(cacheDir, String.format("%s.patch", newPackage.getFilename()));
            File tmpFile = new File(cacheDir, String.format("%s.tmp", newPackage.getFilename()));

            if (newFile.exists()) {

                LingoWebLogger.d("DownloadCacheService newPackageFile exists");

                if (verify(newPackage.getMd5(), newFile)) {
                    // 添加最新的config文件
                    PreFetchConfig localPreFetchConfig = preFetchManager.getConfig();
                    // True when no config exists or the entry recorded for this pid differs from
                    // the new package.
                    boolean needUpdateConfig = localPreFetchConfig == null || !newPackage.equals(localPreFetchConfig.getPackage(pid));

                    if (needUpdateConfig) {
                        LingoWebLogger.d("DownloadCacheService needUpdateConfig");
                        preFetchManager.update(newPackage);
                    }
                    continue;
                }
                LingoWebLogger.d("DownloadCacheService newPackageFile md5 mismatch redownload full package");

                // The mismatching zip stays in place until move replaces it with a verified
                // download.
                downloadFullPackage(newPackage, tmpFile, newFile);
                continue;
            }

            Pair<PreFetchConfig.PreFetchPackage, File> result = choosePatch(pid);
            if (result != null) {

                LingoWebLogger.d("DownloadCacheService try to download patch and apply it");
                PreFetchConfig.PreFetchPackage oldPackage = result.first;
                File oldPackageFile = result.second;

                // The old version goes to the server, and the reply decides between patching and a
                // full download.
                INetWork.Call call = netWork.fetchPackage(pid, oldPackage.getVersion(), new INetWork.Callback<PackageInfo>() {
                    @Override
                    public void onError(Exception e) {
                        LingoWebLogger.e("DownloadCacheService fetchPackage error", e);
                    }

                    @Override
                    public void onSuccess(PackageInfo result) {
                        LingoWebLogger.d("DownloadCacheService fetch packageInfo success");
                        if (result.isPatch()) {
                            INetWork.Call call = netWork.download(result.getUrl(), patchFile, new INetWork.Callback<Long>() {
                                @Override
                                public void onError(Exception e) {
                                    LingoWebLogger.e("DownloadCacheService download patch error", e);
                                }

                                @Override
                                public void onSuccess(Long result) {

                                    LingoWebLogger.d("DownloadCacheService download patch success");

                                    boolean success = preFetchManager.patch(oldPackageFile, patchFile, tmpFile);
                                    if (success) {

                                        LingoWebLogger.d("DownloadCacheService apply patch success");

                                        // Deleted only after a successful apply; on a failed
                                        // apply, the patch and the old zip stay on disk.
                                        patchFile.delete();
                                        if (verify(newPackage.getMd5(), tmpFile)) {
                                            if (move(tmpFile, newFile)) {
                                                preFetchManager.update(newPackage);
                                                // The names differ here, since a zip already under
                                                // the new name would have taken the earlier branch,
                                                // so this never removes the new zip.
                                                oldPackageFile.delete();
                                            }
                                        } else {
                                            LingoWebLogger.e("DownloadCacheService verify fail", null);
                                            tmpFile.delete();
                                        }
                                    } else {
                                        LingoWebLogger.e("DownloadCacheService apply patch error", null);
                                    }
                                }
                            });
                            add(call);
                        } else {
                            // The old zip is passed along so it is deleted once the full package
                            // is verified and recorded.
                            downloadFullPackage(result.getUrl(), newPackage, tmpFile, newFile, oldPackageFile);
                        }
                    }
                });
                // The outer call is registered here, and nested calls are registered inside the
                // callbacks, so every call reaches the owner's list.
                add(call);

                continue;
            }
            downloadFullPackage(newPackage, tmpFile, newFile);
        }
    }

    protected abstract void add(INetWork.Call call);

    private void downloadFullPackage(String url, PreFetchConfig.PreFetchPackage newPackage, File tmpFile, File newFile, File oldFile) {
        INetWork.Call call = netWork.download(url, tmpFile, new INetWork.Callback<Long>() {
            @Override
            public void onError(Exception e) {
                LingoWebLogger.e("DownloadCacheService download package  error", e);
            }

            @Override
            public void onSuccess(Long result) {
                LingoWebLogger.d("DownloadCacheService download package  success");

                // A verified file is renamed into place and recorded; a failed check deletes the
                // .tmp, and the config stays unchanged.
                if (verify(newPackage.getMd5(), tmpFile)) {
                    if (move(tmpFile, newFile)) {
                        preFetchManager.update(newPackage);
                        if (oldFile != null) {
                            oldFile.delete();
                        }
                    }
                } else {
                    LingoWebLogger.e("DownloadCacheService verify fail", null);
                    tmpFile.delete();
                }
            }
        });
        add(call);
    }

    private void downloadFullPackage(String url, PreFetchConfig.PreFetchPackage newPackage, File tmpFile, File newFile) {
        downloadFullPackage(url, newPackage, tmpFile, newFile, null);
    }

    private void downloadFullPackage(PreFetchConfig.PreFetchPackage newPackage, File tmpFile, File newFile) {

        LingoWebLogger.d("DownloadCacheService try to download full package");

        int pid = newPackage.getPid();

        // Passing no old version asks for the full package; the reply is used only for its URL.
        INetWork.Call call = netWork.fetchPackage(pid, null, new INetWork.Callback<PackageInfo>() {
            @Override
            public void onError(Exception e) {
                LingoWebLogger.e("DownloadCacheService fetchPackageInfo error", e);
            }

            @Override
            public void onSuccess(PackageInfo result) {
                LingoWebLogger.d("DownloadCacheService fetchPackageInfo success");
                downloadFullPackage(result.getUrl(), newPackage, tmpFile, newFile);
            }
        });
        add(call);
    }

    private boolean move(File tmpFile, File newFile) {
        // The target is deleted first so the rename never has to replace a file; on false, the
        // .tmp stays and update is skipped.
        newFile.delete();
        return tmpFile.renameTo(newFile);
    }

    private boolean verify(String sign, File file) {
        // A null checksum accepts any file. Otherwise Util.md5 of the file must equal the string
        // exactly, so a difference in letter case counts as a mismatch.
        if (sign == null) {
            return true;
        }
        String md5 = Util.md5(file);
        return sign.equals(md5);
    }

    @Override
    public void run() {
        synchronized (DOWNLOAD_LOCK) {
            LingoWebLogger.d("DownloadCacheService onStartCommand downloadCache");
            downloadCache(preFetchConfig);
        }
    }
}
