/*
 * Records app analytics events as JSON and buffers them in an append-only cache file, which is
 * closed with "]}" and renamed into an archive directory for upload. A single lazily created
 * instance owns a background HandlerThread. init must run first: it sets the paths, the user id
 * and the shared common_data object, and hands an upload environment to OnLineAction. Posting
 * flows postEvent → fillPayload (session id, random sign, time, network, sequence number) →
 * saveInfo, which writes the file header on the first write and comma-separated events after it.
 * Session ids come from a pause time stored in SharedPreferences, and a resume within 30 seconds
 * keeps the old id.
 */
package com.liulishuo.ums;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.liulishuo.brick.util.FileUtils;
import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.brick.util.SystemUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import env.DeviceEnv;
import env.UploadStatus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UmsAgent Class :
 * 主要功能：
 * 1、发送 pageview 事件；
 * 2、离线存储功能，将事件写入缓存文件并归档；
 * 3、SessionID 机制
 */
public class UmsAgent {

    /**
     * Gap since the last saved session time beyond which isCreateNewSessionID makes a new id: 30 *
     * 1000 = 30000 ms.
     */
    private static final long SESSION_MILLIS_INTERVAL = 30 * 1000;
    private static final String TAG = "UMS.UMSAGENT";
    /**
     * Starts with "unknown" as the app version; init replaces it with the app name and version
     * name.
     */
    @SuppressFBWarnings("MS_CANNOT_BE_FINAL")
    public static String sUserAgent = String.format("Ums/%s (%s;Android %s;)", "unknown",
        SystemUtils.getDeviceModel(), SystemUtils.getOsVersion());
    /**
     * 50 * 1024 = 51200 bytes; a cache file at or above this size is archived when a writer opens
     * it, or after the write that finds it this large.
     */
    private static final long MAX_CACHE_LENGTH = 50 * 1024;
    public static final String LOG_TAG = "LLS_UMS_LOG";
    /**
     * Set only after common data is built, so any later init call returns at once and the first
     * call's arguments stay in effect.
     */
    private boolean isInit = false;
    private OnLineAction mOnLineAction;
    private final Handler mHandler;
    /**
     * Append writer on mCacheFile; null means the next saveInfo reopens the file, and may archive
     * it first.
     */
    private BufferedWriter mWriter = null;
    private File mCacheFile = null;
    private String mCacheFilePath = "";
    private String mFileDir = "";
    private String mSessionId = "";
    private String mAppName = "";
    private Application appContext = null;
    /**
     * Time the current writer was opened, compared against the batch interval when deciding to
     * archive.
     */
    private long mCreateCacheTime = 0;
    /**
     * Written into every new cache file header and every upload payload; addCommonParam changes it
     * in place.
     */
    private JSONObject mCommonDataJson;
    private String mUserId = "";
    private boolean debug;
    /**
     * Per-session "sn" counter, reset to 0 with each new session id; getSequence returns and then
     * increments, so the first event gets 0.
     */
    private long mSeq = 0;
    /**
     * Copied from the persisted stop flag in init; when true, init skips the client_init event.
     */
    static boolean isStop;

    /**
     * Holder idiom: the instance is built by class initialization on the first getInstance call,
     * which the JVM runs once and thread-safely.
     */
    private static class InstanceHolder {
        private static UmsAgent instance = new UmsAgent();
    }

    public static UmsAgent getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runnables posted to mHandler run one at a time, in order, on this dedicated thread rather
     * than on the caller's.
     */
    private UmsAgent() {
        HandlerThread handlerThread = new HandlerThread(UmsAgent.class.getSimpleName());
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * @param fileSuffix 缓存目录及缓存文件名的后缀，为空时使用默认名称
     */
    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public void init(final Application context,
        final String appId,
        final String appName,
        final String passwd,
        String userId,
        final String channel,
        final String deviceId,
        final String uploadUrl,
        final String fileSuffix,
        final String appSecret) {
        if (isInit) {
            return;
        }

        // The session check runs before anything else, so mSessionId is already set when the
        // client_init event is built.
        appContext = context;
        // 必要时新建session
        isCreateNewSessionID(appContext);

        sUserAgent = String.format("Ums_%s/%s (%s;Android %s;)",
            appName,
            SystemUtils.getVersionName(appContext),
            SystemUtils.getDeviceModel(),
            SystemUtils.getOsVersion());

        // Both paths sit in the app's private files dir, and the cache file lies beside the
        // archive dir, not inside it; suffix "x" gives files/ums_x and files/ums_agent_cached_x.
        String storePathDir = context.getApplicationContext().getFilesDir().getPath() + File.separator;
        if (TextUtils.isEmpty(fileSuffix)) {
            mFileDir = storePathDir + "ums";
            mCacheFilePath = storePathDir + "ums_agent_cached";
        } else {
            mFileDir = storePathDir + "ums_" + fileSuffix;
            mCacheFilePath = storePathDir + "ums_agent_cached_" + fileSuffix;
        }

        mAppName = appName;

        // Version code as a string, reused in common_data and in every upload URL.
        final String appVersion = String.valueOf(SystemUtils.getVersionCode(context));

        // Captures the init arguments and hands them to OnLineAction, which gets the upload URL,
        // the archive dir and the payload through this object.
        UmsEnvironment environment = new UmsEnvironment() {
            @Override
            public JSONObject buildUploadPayload() {
                // A single type "4" event with the same user, app and common data; fillPayload
                // gets needSn false, so no sequence number is used up.
                JSONObject json = new JSONObject();
                try {
                    json.put("passwd", passwd);
                    json.put("user_id", getUserId());
                    json.put("app_name", mAppName);
                    json.put("common_data", mCommonDataJson);

                    // batch_data 中的这个事件不带 sn
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("event_type", "4");
                    JSONObject payload = fillPayload(appContext, new JSONObject(), false);
                    object.put("payload", payload);
                    jsonArray.put(0, object);
                    json.put("batch_data", jsonArray);
                } catch (JSONException e) {
                    Log.e(UmsAgent.TAG, e.toString(), e);
                }
                return json;
            }

            @Override
            public String getUploadUrl(UploadStatus environment) {
                // Reads app name and user id from the singleton at call time, so a later setUserId
                // shows up in the URL.
                UmsAgent umsAgent = UmsAgent.getInstance();
                // An empty base URL gives an empty string; otherwise base "B", app "a", uid "u",
                // status code 1 and version "10" give
                // "B?app_name=a&uid=u&status=1&app_version=10", with no URL encoding.
                if (TextUtils.isEmpty(uploadUrl)) {
                    return "";
                }
                return String.format("%s?app_name=%s&uid=%s&status=%d&app_version=%s",
                    uploadUrl,
                    umsAgent.mAppName,
                    umsAgent.getUserId(),
                    environment.getCode(),
                    appVersion);
            }

            @Override
            public String getFileDir() {
                return mFileDir;
            }

            @Override
            public Application getApplication() {
                return appContext;
            }

            @Override
            public String getAppId() {
                return appId;
            }

            @Override
            public String getAppSecret() {
                return appSecret;
            }
        };

        mOnLineAction = new OnLineAction(environment);

        // Falls back to the temp id that UmsPrefs stores and creates on first need, so an
        // anonymous user keeps one id across launches.
        if (TextUtils.isEmpty(userId)) {
            userId = mOnLineAction.getConfig().getTempUserId();
        }
        mUserId = userId;
        isStop = mOnLineAction.getConfig().isStopped();

        // init common data
        JSONObject commonDataJson = new JSONObject();
        try {
            commonDataJson.put("platform", "android");
            commonDataJson.put("device_id", deviceId);
            commonDataJson.put("device", SystemUtils.getDeviceName());
            // carrier is the SIM operator code when one is present and non-empty, else "unknown".
            TelephonyManager telephonyManager =
                (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            boolean success = false;
            if (telephonyManager != null) {
                String operator = telephonyManager.getSimOperator();
                if (operator != null && operator.length() > 0) {
                    commonDataJson.put("carrier", operator);
                    success = true;
                }
            }
            if (!success) {
                commonDataJson.put("carrier", "unknown");
            }
            commonDataJson.put("client_os", SystemUtils.getOsVersion());
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            String resolution = String.format("%dx%d", dm.widthPixels, dm.heightPixels);
            commonDataJson.put("resolution", resolution);

            // Screen diagonal in inches from pixels over dpi: 1080x1920 at 440 dpi gives
            // sqrt(2.45² + 4.36²) ≈ 5.007.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double screenInchesS = Math.sqrt(x + y);
            String screenInches = Double.toString(screenInchesS);
            // Rounds the decimal string half-up to one place, so 5.007 becomes 5.0 and 5.05
            // becomes 5.1.
            BigDecimal decimal = new BigDecimal(screenInches);
            double screenFinal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            commonDataJson.put("screen_size", Double.toString(screenFinal));
            commonDataJson.put("locale", Locale.getDefault().getLanguage());
            commonDataJson.put("app_version", appVersion);
            commonDataJson.put("app_marketing_version", SystemUtils.getVersionName(context));
            commonDataJson.put("language", DeviceEnv.getLanguage(context));
            commonDataJson.put("jailbroken", DeviceEnv.isJailbroken() ? 1 : 0);
            commonDataJson.put("channel", channel);
            // Always reported as 1 here.
            int pushEnabled = 1;
            commonDataJson.put("notification", pushEnabled);
            commonDataJson.put("abi", Build.CPU_ABI);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        mCommonDataJson = commonDataJson;

        isInit = true;

        // 归档上次遗留的缓存文件
        try {
            // A non-empty cache file left by an earlier run is finished and archived before any
            // new write; otherwise saveInfo would append new events to it without a new header.
            if (new File(mFileDir).exists()) {
                mCacheFile = new File(mCacheFilePath);
                if (mCacheFile.exists() && mCacheFile.length() > 0) {
                    archiveCacheFile(mCacheFile);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        if (isStop) {
            return;
        }

        // client_init goes through the background handler as a type "5" event, with no forced
        // flush or archive.
        final Map<String, String> params = new HashMap<>();
        params.put("action", "client_init");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                UmsAgent.getInstance().postEvent("5", params, false, false);
            }
        };
        getHandler().post(runnable);
    }

    /**
     * @param context 请设计成全局的Application的context
     */
    public void init(Application context,
        String appId,
        String appName,
        String passwd,
        String userId,
        String channel,
        String deviceId,
        String uploadUrl) {
        this.init(context, appId, appName, passwd, userId, channel, deviceId, uploadUrl, null, null);
    }

    /**
     * Copies the extras so the caller's map is untouched; the standard keys overwrite any extras
     * of the same name. Upload tasks are then started.
     */
    void postPageView(String currentPage,
        String prevPage,
        String currentCategory,
        String prevCategory,
        int durationMillis,
        Map<String, String> extraMap) {
        try {
            Map<String, String> params;
            if (extraMap != null) {
                params = new HashMap<>(extraMap);
            } else {
                params = new HashMap<>();
            }
            params.put("page_name", currentPage);
            params.put("category", currentCategory);
            params.put("src_page_name", prevPage);
            params.put("src_page_duration", String.valueOf(durationMillis));
            params.put("action", "page_view");
            params.put("src_page_category", prevCategory);

            postEvent("5", params, false, false);
            mOnLineAction.startTasks();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Passes true for both flags, so this event is flushed, the batch is archived at once and
     * upload tasks can pick it up.
     */
    void postClientSleep(String prevPage, int durationMillis, String srcCategory) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("src_page_name", prevPage);
            params.put("src_page_duration", String.valueOf(durationMillis));
            params.put("action", "client_sleep");
            params.put("src_page_category", srcCategory);
            postEvent("5", params, true, true);
            mOnLineAction.startTasks();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Unlike page views, this does not start upload tasks itself.
     */
    void postClientWakeup() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("action", "client_wakeup");
            postEvent("5", params, false, false);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The session id is reused only if the last saved time is within 30 s.
     */
    void postOnResume(Context context) {
        isCreateNewSessionID(context);
    }

    /**
     * The saved time is what the next postOnResume compares against.
     */
    void postOnPause(Context context) {
        saveSessionTime(context);
    }

    /**
     * Each map entry becomes a payload field, then the per-event fields are added, with a sequence
     * number. Any failure is logged and the event is dropped.
     */
    void postEvent(String type, Map<String, String> event, boolean immediately, boolean shouldZip) {
        try {
            JSONObject payload = new JSONObject();
            for (Map.Entry<String, String> entry : event.entrySet()) {
                payload.put(entry.getKey(), entry.getValue());
            }
            JSONObject object = new JSONObject();
            object.put("event_type", type);
            payload = fillPayload(appContext, payload, true);
            object.put("payload", payload);
            saveInfo(object, immediately, shouldZip);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Changes and returns the given object. sign is a fresh random UUID on every call, and sn is
     * added only when needSn is true, which uses up a sequence number.
     */
    private JSONObject fillPayload(Context context, JSONObject payload, boolean needSn) {
        try {
            payload.put("session_id", mSessionId);
            String sign = UUID.randomUUID().toString();
            payload.put("sign", sign);
            payload.put("timezone", DeviceEnv.getTimezone());
            payload.put("time", DeviceEnv.getTime());
            payload.put("network", NetWorkHelper.getNetWorkType(context).toInt());
            if (needSn) {
                payload.put("sn", getSequence());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return payload;
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
    private void saveInfo(JSONObject object, boolean forceLogType, boolean immediately) {
        try {
            // The writer opens lazily: it makes the dir, archives an oversized leftover file,
            // creates the file, opens it for append in the default charset and stamps
            // mCreateCacheTime.
            if (mWriter == null) {
                File dir = new File(mFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                mCacheFile = new File(mCacheFilePath);
                if (mCacheFile.exists() && (mCacheFile.length() >= MAX_CACHE_LENGTH)) {
                    archiveCacheFile(mCacheFile);
                }

                if (!mCacheFile.exists()) {
                    mCacheFile.createNewFile();
                }
                mWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(mCacheFile, true),
                    Charset.defaultCharset()
                ));
                mCreateCacheTime = System.currentTimeMillis();
            }
            // On-disk length before this write; unflushed bytes are not counted, and the header
            // write is flushed, so 0 means the header has not been written yet.
            long cacheFileLength = mCacheFile.length();
            if (cacheFileLength == 0) { //首次写入文件
                mWriter.write("{");
                mWriter.write("\"user_id\":\"" + getUserId() + "\",");
                mWriter.write("\"app_name\":\"" + mAppName + "\",");
                mWriter.write("\"common_data\":");
                mWriter.write(mCommonDataJson.toString());
                mWriter.write(",");
                mWriter.write("\"batch_data\":[");
                mWriter.write(object.toString());
                mWriter.flush();
                Log.d(TAG, "SaveInfo.createFile ");
            } else {
                // Later events are prefixed with a comma, so the batch_data array stays well
                // formed until archiving appends "]}".
                mWriter.write(",");
                mWriter.write(object.toString());
                if (forceLogType) {
                    mWriter.flush();
                }
                Log.d(TAG, "SaveInfo.flush fileLength=" + cacheFileLength);
            }
            // 判断触发归档的条件：强制归档、缓存文件是否超过50k、联网时是否超过了上传间隔
            if (immediately
                || (cacheFileLength >= MAX_CACHE_LENGTH)
                || (mOnLineAction.isNetworkAvailable() && ((System.currentTimeMillis() - mCreateCacheTime) > mOnLineAction
                .getConfig().getBatchInterval()))) {
                mWriter.flush();
                mWriter.close();
                boolean archiveSuccess = archiveCacheFile(mCacheFile);
                // On success the next saveInfo opens a fresh cache file, and the upload tasks are
                // started for the new archive.
                if (archiveSuccess) {
                    mWriter = null;
                    mCacheFile = null;
                    mOnLineAction.startTasks();
                }
            }
        } catch (Throwable e) {
            // Any failure deletes the current cache file and drops the writer, losing its events,
            // so the next call starts a new file.
            Log.e(TAG, e.getMessage(), e);
            FileUtils.delete(mCacheFile);
            mWriter = null;
            mCacheFile = null;
        }
    }


    Handler getHandler() {
        return mHandler;
    }

    OnLineAction getOnLineAction() {
        return mOnLineAction;
    }

    /**
     * 归档当前的缓存文件
     * 1.为这个文件补全json格式
     * 2.rename这个文件，用时间戳来命名
     * 3.如果过程中出错，删除这个文件
     *
     * @param cacheFile 需要归档的文件
     * @return 是否归档成功
     */
    private boolean archiveCacheFile(File cacheFile) {
        // Appends "]" then "}" to close the object the header opened, then renames the file to
        // mFileDir/<current millis>, so archive names sort by time.
        boolean renamed = true;
        try {
            RandomAccessFile raf = new RandomAccessFile(cacheFile, "rw");
            raf.seek(cacheFile.length());
            raf.write("]".getBytes(Charset.defaultCharset()));
            raf.seek(cacheFile.length());
            raf.write("}".getBytes(Charset.defaultCharset()));
            raf.close();
            File newFile = new File(mFileDir + File.separator + System.currentTimeMillis());
            renamed = cacheFile.renameTo(newFile);
            if (renamed) {
                Log.d(TAG, "ArchiveFile.Success");
            } else {
                Log.d(TAG, "ArchiveFile.Failed");
            }
        } catch (Exception e) {
            FileUtils.delete(cacheFile);
            Log.e(TAG, "ArchiveFile.error", e);
        }
        return renamed;
    }

    /**
     * Rounding makes both ends reachable: 100000..999999 always yields six digits.
     */
    private int random(int min, int max) {
        return (int) Math.round(Math.random() * (max - min) + min);
    }

    /*
     * Session id 机制 : 退到后台时保存时间，回到前台时判断距离保存时间是否超过30s，
     * 未超过则沿用旧的sessionId，否则生成新的sessionId
     */
    private synchronized boolean isCreateNewSessionID(Context context) {
        // With no saved time the default is 0, so the first check makes a new id. A pause at t and
        // a resume at t+20 s keep the id; a resume at t+45 s gets a new id and resets mSeq.
        long saveTime = getSessonTime(context);
        if (TextUtils.isEmpty(mSessionId) || ((System.currentTimeMillis() - saveTime) > SESSION_MILLIS_INTERVAL)) {
            // Id format is <epoch seconds>.<six random digits>.
            mSessionId = String.format("%s.%d", System.currentTimeMillis() / 1000, random(100000, 999999));
            mSeq = 0;
            // Saving the time on creation lets an immediate second check within 30 s reuse the
            // same id.
            saveSessionTime(context);
            Log.d(TAG, "new SessionId =" + mSessionId);
            return true;
        }
        return false;
    }

    private void saveSessionTime(Context context) {
        // apply() writes the value to memory at once and to disk asynchronously.
        SharedPreferences sp = context.getSharedPreferences("ums_session_id_savetime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("session_save_time", System.currentTimeMillis());
        editor.apply();
    }

    private long getSessonTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ums_session_id_savetime", Context.MODE_PRIVATE);
        return sp.getLong("session_save_time", 0);
    }

    /**
     * Synchronized so concurrent posts never get the same sn.
     */
    private synchronized long getSequence() {
        return mSeq++;
    }

    public synchronized void setUserId(String userId) {
        mUserId = userId;
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    /**
     * put overwrites an existing key. Before init the object is null and the call does nothing. A
     * header already written keeps its old values, so changes appear in later files and uploads.
     */
    public synchronized void addCommonParam(String key, String value) {
        try {
            if (mCommonDataJson != null) {
                mCommonDataJson.put(key, value);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public synchronized void setDeviceId(String deviceId) {
        addCommonParam("device_id", deviceId);
    }

    public synchronized void setIMEI(String IMEI) {
        addCommonParam("imei", IMEI);
    }

}
