/*
 * Downloads a file from any URL into a caller-chosen folder and reports the outcome to a
 * DownloadProgressListener. download streams the body through DownloadService and hands it to
 * writeResponseBodyToDisk. It then turns that method's boolean into onDownloadSuccess or
 * onDownloadFail(null), while a thrown error reaches onDownloadFail(e). The listener is read when
 * the result arrives, so a download still running reports to whichever listener the latest
 * getInstance call set.
 */
package com.zalvozo.mobile.http.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalvozo.mobile.http.RetrofitFactory;
import com.zalvozo.mobile.http.download.DownLoadListener.DownloadProgressListener;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadManager {

    private final static String TAG = "DownLoadManager";

    //图片文件
    private static String JPG_CONTENTTYPE = "image/jpeg";
    private static String PNG_CONTENTTYPE = "image/png";

    private static String APK_CONTENTTYPE = "application/vnd.android.package-archive";
    /**
     * Static and rewritten by every writeResponseBodyToDisk call; it is read only to build the
     * file name right after being set.
     */
    private static String fileSuffix = "";


    private static DownloadManager mInstance;
    private Context mContext;
    private DownloadService mDownloadService;
    private DownloadProgressListener mListener;

    /**
     * Only the first call creates the instance; each call hands it that caller's context and
     * listener. The constructor is public, so constructing directly skips this shared instance.
     */
    public static DownloadManager getInstance(Context context, DownloadProgressListener listener) {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager(context, listener);
                }
            }
        }
        mInstance.mContext = context;
        mInstance.mListener = listener;
        return mInstance;
    }


    public DownloadManager(Context context, DownloadProgressListener listener) {
        mContext = context;
        mListener = listener;
        // Because DownloadService takes its URL through @Url, an absolute imgUrl replaces this
        // Retrofit's base URL, while a relative one is resolved against it.
        mDownloadService = RetrofitFactory.getRetrofit().create(DownloadService.class);
    }


    /**
     * The request and the file write run on the io scheduler, while onNext and onError, and so
     * the listener callbacks, run on the main thread.
     */
    public void download(String imgUrl, final String folderPath) {
        // subscribeOn places the request and the map step on the io thread; moving observeOn above
        // map would write the file on the main thread.
        mDownloadService.download(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> writeResponseBodyToDisk(mContext, folderPath, responseBody))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            mListener.onDownloadSuccess();
                        } else {
                            // False only comes from a caught IOException during the write, so no
                            // Throwable is available to pass on.
                            mListener.onDownloadFail(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives network failures, HTTP error statuses that Retrofit's RxJava
                        // adapter emits as HttpException, and any non-IOException thrown while
                        // writing.
                        mListener.onDownloadFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Copies the stream to filePath in 1 KB chunks after deleting any existing file. It reports to
     * the listener itself instead of returning a value, and any Exception becomes
     * onDownloadFail(e).
     */
    private void saveFile(InputStream inputStream, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            int length;
            byte[] buffer = new byte[1024];
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            inputStream.close();
            fileOutputStream.close();
            mListener.onDownloadSuccess();
        } catch (Exception e) {
            mListener.onDownloadFail(e);
        }
    }

    /**
     * For example, an image/png body with folderPath "/pics" is saved as /pics/<current
     * millis>.png. The folder must already exist; otherwise FileOutputStream throws an IOException
     * and the method returns false.
     */
    public static boolean writeResponseBodyToDisk(Context context, String folderPath, ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            LogUtils.d(TAG, "contentType:>>>>" + body.contentType());
            // String.valueOf turns a null MediaType into the text "null" instead of throwing, so
            // the comparisons below never see null.
            String contentType = String.valueOf(body.contentType());
            // Exact string match: a missing type, or one carrying parameters such as "; charset",
            // matches nothing and falls through to .jpg, as any unknown type does.
            if (contentType.equals(APK_CONTENTTYPE)) {
                fileSuffix = ".apk";
            } else if (contentType.equals(PNG_CONTENTTYPE)) {
                fileSuffix = ".png";
            } else if (contentType.equals(JPG_CONTENTTYPE)) {
                fileSuffix = ".jpg";
            } else {
                fileSuffix = ".jpg";
            }
            String filePath = folderPath + File.separator + System.currentTimeMillis() + fileSuffix;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            LogUtils.d(TAG, "filePath:>>>>" + filePath);
            try {
                byte[] buffer = new byte[4096];

                inputStream = body.byteStream();
                File outputFile = new File(filePath);
                outputStream = new FileOutputStream(outputFile);
                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                // Only the two image types trigger a media scan, so an .apk, or an unknown type
                // saved as .jpg, is written without being announced.
                if (contentType.equals(PNG_CONTENTTYPE) || contentType.equals(JPG_CONTENTTYPE)) {
                    // 通知媒体库扫描新保存的图片
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile));
                    context.sendBroadcast(intent);
                }
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // close can itself throw an IOException; the outer catch turns that into false,
                // which replaces a true already returned from the try.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


}
