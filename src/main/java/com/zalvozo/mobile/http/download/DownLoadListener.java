package com.zalvozo.mobile.http.download;

/**
 * Callbacks of the download classes.
 */
public class DownLoadListener {

    public interface DownloadProgressListener {

        void onDownloadSuccess();

        /**
         * throwable is null when the body could not be written.
         */
        void onDownloadFail(Throwable throwable);
    }
}
