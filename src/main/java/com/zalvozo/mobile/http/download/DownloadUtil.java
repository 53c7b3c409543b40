/*
 * Saves an image from a URL as a JPEG in a ZalvoZo folder at the root of external storage and asks
 * the media scanner to index it. saveImage does the work synchronously: Glide decodes the image at
 * its original size, and the bitmap is recompressed at quality 100 under a millisecond-based name.
 * savePhotoToLocal runs saveImage on the io scheduler and shows a success or failure toast on the
 * main thread.
 */
package com.zalvozo.mobile.http.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.zalvozo.mobile.http.GlideApp;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class DownloadUtil {

    public static final String folder = "ZalvoZo";

    private void savePhotoToLocal(Context context, String url, String fileName) {
        Maybe.create(new MaybeOnSubscribe<Boolean>() {
            @Override
            public void subscribe(MaybeEmitter<Boolean> emitter) {
                emitter.onSuccess(saveImage(url, context));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        Toast.makeText(context, aBoolean ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }, ErrorAction.error());
    }

    public static Boolean saveImage(String url, Context context) {
        try {
            // get() blocks until Glide finishes, so this must run off the main thread; a failed
            // load arrives as ExecutionException and the method returns false.
            Bitmap bitmap = GlideApp.with(context).asBitmap().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null) {
                File file = new File(Environment.getExternalStorageDirectory(), folder);
                // If mkdir fails, the FileOutputStream below throws FileNotFoundException, an
                // IOException, so the method returns false.
                if (!file.exists())
                    file.mkdir();
                String fileName = "" + System.currentTimeMillis() + ".jpg";
                File f = new File(file, fileName);
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fout = new FileOutputStream(f)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                }
                // 通知媒体库扫描新保存的图片
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f));
                context.sendBroadcast(intent);
                return true;
            } else
                return false;
        } catch (InterruptedException | ExecutionException | IOException e) {
            return false;
        }
    }
}
