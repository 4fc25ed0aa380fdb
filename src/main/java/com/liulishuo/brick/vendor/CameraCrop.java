/*
 * Lets an Activity or Fragment get a photo from the camera or from a picked image, optionally crop
 * it, and receive the result as a Uri. chose shows a two-item dialog. One item launches a camera
 * capture that writes to a FileProvider-exposed temp file; the other launches a content picker.
 * The host forwards activity and permission results back in. protraitPath records the last capture
 * or crop output and is shared by the camera, crop and getUri paths. Document Uris are copied to a
 * temp file on a worker thread, and results return on the main thread through mMainHandler.
 */
package com.liulishuo.brick.vendor;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.liulishuo.brick.util.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.resources.StringIds;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraCrop {
    private static final String TAG = "CameraCrop";

    /**
     * Request codes the host compares in onActivityResult: REQUEST_CAMERA after capture,
     * REQUEST_CALENDAR after the picker, REQUEST_AFTER_CROP after cropping.
     */
    public static final int REQUEST_CAMERA = 11001;
    public static final int REQUEST_CALENDAR = 11002;
    public static final int REQUEST_AFTER_CROP = 11003;
    /**
     * Used only for the camera permission request and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 21001;

    private Activity mContext;
    /**
     * When non-null, every launch goes through this fragment, so results reach the fragment rather
     * than the activity.
     */
    private Fragment mFragment;
    /**
     * Subdirectory of the external cache dir that holds capture targets, crop outputs and copied
     * documents.
     */
    private final String TEMP_PATH_NAME;
    /**
     * Must match a FileProvider authority the app declares; otherwise getUriForFile throws and the
     * capture or crop is abandoned.
     */
    private final String SHARE_AUTHORITY;

    /**
     * Invoked instead of opening the camera while camera permission is missing; it can call one of
     * the requestCameraPermission overloads.
     */
    private PermissionCallback mCameraPermissionCallback;


    /**
     * Absolute path of the latest capture target or crop output, or empty when none is pending;
     * getUri prefers it over the returned intent data.
     */
    private String protraitPath = "";

    public CameraCrop(@NonNull Activity context, @NonNull String tempPathName, @NonNull String shareAuthority, @NonNull PermissionCallback callback) {
        this(context, null, tempPathName, shareAuthority, callback);
    }

    public CameraCrop(@NonNull Activity context, Fragment fragment, @NonNull String tempPathName, @NonNull String shareAuthority, @NonNull PermissionCallback callback) {
        this.mContext = context;
        this.mFragment = fragment;
        TEMP_PATH_NAME = tempPathName;
        SHARE_AUTHORITY = shareAuthority;
        mCameraPermissionCallback = callback;
        // Main-looper handler that brings worker-thread results back for starting the crop
        // activity and for delivering callbacks.
        mMainHandler = new Handler(Looper.getMainLooper());
        Log.d(TAG, "SHARE_AUTHORITY -> " + shareAuthority);
    }

    /**
     * Builds a timestamped .jpg path in the temp dir, records it, and returns its content Uri, or
     * null if FileProvider rejects it. At millisecond value 1234 the name is 1234.jpg. The camera
     * app creates the file itself.
     */
    private Uri getCameraTempFile() {
        String storageDir = getExternalTempDir().getAbsolutePath();
        File temp = new File(storageDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        protraitPath = temp.getAbsolutePath();
        Uri u = null;
        try {
            u = FileProvider.getUriForFile(mContext, SHARE_AUTHORITY, temp);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e.getCause());
        }
        return u;
    }

    private File getExternalTempDir() {
        File dir = new File(mContext.getExternalCacheDir() + File.separator + TEMP_PATH_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Clears any earlier path so getUri cannot return a stale file. Item 0 opens the camera and
     * item 1 opens the picker. descop becomes the title only when non-empty.
     */
    public void chose(String descop) {
        protraitPath = "";
        final CharSequence[] items = {
                mContext.getString(StringIds.captionStyle),
                mContext.getString(StringIds.bodyStyle)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(descop)) {
            builder.setTitle(descop);
        }
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            startActionCamera();
                        } else if (item == 1) {
                            startImagePick();
                        }

                        // Reports the dialog click to the analytics auto-track helper.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, item);
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Implemented by the host to ask for camera permission on behalf of the given CameraCrop.
     */
    public interface PermissionCallback {
        void onRequestPermission(@NonNull CameraCrop cameraCrop);
    }

    /**
     * Activity.requestPermissions exists only from API 23, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermission(@NonNull Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    public void requestCameraPermission(@NonNull Fragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * The host forwards permission results here. Only the first permission is checked; a grant
     * retries startActionCamera and a denial does nothing.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Cancelled requests deliver empty arrays
        if (requestCode == REQUEST_CAMERA_PERMISSION && permissions.length > 0 && grantResults.length > 0
                && Manifest.permission.CAMERA.equals(permissions[0])) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActionCamera();
            }
        }
    }

    /**
     * Walks the legacy Camera API list and returns true at the first front-facing camera. With
     * zero cameras the loop is skipped and false is returned.
     */
    public Boolean hasFaceCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public void startActionCamera() {
        // The callback requests permission instead; a later grant re-enters through
        // onRequestPermissionsResult.
        if (PermissionUtil.isCameraPermissionMissing(mContext)) {
            mCameraPermissionCallback.onRequestPermission(this);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (this.hasFaceCamera()) {
            intent.putExtra("camerasensortype", 2);
        }
        Uri imgUri = getCameraTempFile();
        // Without a shareable output Uri the capture is not started.
        if (imgUri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // Lets the camera app write into the content Uri it was given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and below the grant flags travel through ClipData, so the output Uri is
            // attached there too.
            intent.setClipData(ClipData.newRawUri("", imgUri));
        }
        // If no app can capture, a toast is shown, and protraitPath still holds the unused path.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(mContext, StringIds.titleStyle, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the path so getUri reads the picked Uri from the intent data; the picker result
     * arrives with REQUEST_CALENDAR.
     */
    public void startImagePick() {
        protraitPath = "";
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, mContext.getString(StringIds.buttonStyle)), REQUEST_CALENDAR);
    }

    private Handler mMainHandler;

    /**
     * updateUriByVersion may copy a whole document, so it runs on a new thread before the launch
     * is posted to the main thread. A null copy result cancels the crop there.
     */
    public void startActionCrop(Uri origin, final int aspectX, final int aspectY) {
        Log.d(TAG, "startActionCrop with origin uri -> " + origin);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Uri uri = updateUriByVersion(origin);
                openCropActivity(uri, aspectX, aspectY);
            }
        }).start();
    }

    private void openCropActivity(final Uri uri, final int aspectX, final int aspectY) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                realStartActionCrop(uri, aspectX, aspectY);
            }
        });
    }

    /**
     * Runs on the main thread. Above API 23 a non-content Uri is rewrapped through FileProvider,
     * and a failure there aborts the crop.
     */
    private void realStartActionCrop(Uri uri, int aspectX, int aspectY) {
        if (uri == null) {
            Log.d(TAG, "startActionCrop uri is null, cancel crop -> ");
            return;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !uri.getScheme().equalsIgnoreCase("content")) {
            try {
                uri = FileProvider.getUriForFile(mContext, SHARE_AUTHORITY, new File(uri.getPath()));
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e.getCause());
                return;
            }
        }
        Log.d(TAG, "startActionCrop with correct uri -> " + uri);
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        File dir = getExternalTempDir();
        // The crop output gets a new timestamped file and replaces protraitPath, so getUri returns
        // the cropped image after REQUEST_AFTER_CROP.
        File saveFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri saveUri = Uri.fromFile(saveFile);
        protraitPath = saveFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", aspectX);
        intent.putExtra("outputY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Lets the crop app read the content Uri passed as its data.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_AFTER_CROP);

    }

    /**
     * Crops the last captured file, so protraitPath must be set, as after a REQUEST_CAMERA result.
     * Above API 23 the path is wrapped through FileProvider; otherwise a file Uri is used. Both
     * feed the Uri overload, which replaces protraitPath with the crop output.
     */
    public void startActionCrop(int aspectX, int aspectY) {
        if (TextUtils.isEmpty(protraitPath)) {
            Log.e(TAG, "may you should invoke startActionCrop(Uri, int, int");
            return;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                uri = FileProvider.getUriForFile(mContext, SHARE_AUTHORITY, new File(protraitPath));
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e.getCause());
            }
        } else {
            uri = Uri.fromFile(new File(protraitPath));
        }
        Log.e(TAG, "startActionCrop with uri -> " + uri);
        if (uri == null) {
            return;
        }
        startActionCrop(uri, aspectX, aspectY);
    }

    /**
     * Returns the capture path, the crop output path, or empty when a pick is pending.
     */
    public String getCorpFile() {
        return protraitPath;
    }

    /**
     * Resolves the result on a worker thread. A set protraitPath wins and becomes a file Uri.
     * Otherwise the intent data is used, with document Uris copied first. With neither, null is
     * delivered. listener may be null.
     */
    public void getUri(Intent data, UriCallback listener) {
        final Intent origin = data;
        final UriCallback callback = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri result = null;
                if (!TextUtils.isEmpty(protraitPath)) {
                    result = Uri.fromFile(new File(protraitPath));
                } else if (null != origin) {
                    final Uri origUri = origin.getData();
                    Log.d(TAG, "getUri origin url -> " + origUri);
                    result = updateUriByVersion(origUri);
                }
                returnUriInMain(result, callback);
            }
        }).start();
    }

    /**
     * Copies a document URI into a local temp file and returns its file URI; other URIs pass through.
     */
    private Uri updateUriByVersion(Uri uri) {
        // isDocumentUri needs API 19. Below that, and for non-document Uris, the input is returned
        // unchanged; a failed copy returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(mContext, uri)) {
                File file = saveDocumentFile(uri);
                if (file != null) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = null;
                }
            }
        }
        return uri;
    }

    /**
     * Posts to the main thread; with a null callback the Uri is only logged.
     */
    private void returnUriInMain(final Uri uri, final UriCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onUriResult(uri);
                }
                Log.d(TAG, "getUri return url -> " + uri);
            }
        });
    }

    /**
     * Copies the document into a new timestamped .jpg in the temp dir. It returns null for a null
     * or invalid descriptor or on any exception.
     */
    private File saveDocumentFile(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {

            parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                Log.e(TAG, "saveDocumentFile mContext.getContentResolver() return null");
                return null;
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            if (!fileDescriptor.valid()) {
                Log.e(TAG, "saveDocumentFile fileDescriptor is not valid");
                return null;
            }
            in = new FileInputStream(fileDescriptor);
            File dir = getExternalTempDir();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] b = new byte[1024];
            int n = 0;
            // read returns -1 at end of stream, so the loop ends on any non-positive count.
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "readShareFileFromServer error : " + e.getMessage(), e.getCause());
        } finally {
            // Closes both streams and the descriptor on every exit path; close errors are printed,
            // not rethrown.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sends launches through the fragment when one was given, otherwise through the activity.
     */
    private void startActivityForResult(Intent data, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(data, requestCode);
        } else {
            mContext.startActivityForResult(data, requestCode);
        }
    }

}
