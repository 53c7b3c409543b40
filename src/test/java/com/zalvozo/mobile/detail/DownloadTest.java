/*
 * Covers the download paths. On the detail screen's size sheet, a chosen size becomes a request to
 * Android's DownloadManager, and the server counts the download. A denied storage permission, a
 * size the server no longer knows, or a photo whose detail never loaded makes no request. The
 * tests also cover the app's own DownloadManager helper, which writes a file and reports success
 * or an HTTP failure to a listener, and DownloadUtil.saveImage, which answers true or false. setUp
 * gives every test a fresh server, mounted external storage and a signed-in alice.
 */
package com.zalvozo.mobile.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.http.download.DownLoadListener;
import com.zalvozo.mobile.http.download.DownloadManager;
import com.zalvozo.mobile.http.download.DownloadUtil;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private ApiStubServer server;
    /**
     * The Robolectric application, used for permissions, the system download service and
     * saveImage's context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Reports external storage as mounted, so Environment's storage paths behave as on a phone
        // that has storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestApp.signIn("alice@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The shadow records each request the app enqueued with Android's DownloadManager, for the
     * tests to inspect.
     */
    private ShadowDownloadManager systemDownloads() {
        return shadowOf((android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Opens photo 14's detail and its size sheet, picks the given row and presses download. */
    private void pickSize(PhotoDetailActivity detail, int row) {
        PhotoDetailTest.click(detail, R.id.btn_download);
        View sheet = PhotoDetailTest.latestDialog();
        RecyclerView sizes = sheet.findViewById(R.id.recycler);
        // Photo 14 offers three sizes; the second test relies on the count staying 3 after the
        // server forgets one of them.
        assertEquals(3, sizes.getAdapter().getItemCount());
        sizes.getChildAt(row).performClick();
        sheet.findViewById(R.id.btn_download).performClick();
    }

    @Test
    public void pickedSizeBecomesASystemDownloadRequest() throws Exception {
        // Without this grant the download button only shows a toast, as the next test checks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoDetailActivity detail = PhotoDetailTest.openFromHome();
        // Row 1 is the 320x213 size, as the URL asserted below shows.
        pickSize(detail, 1);
        TestApp.waitFor(() -> systemDownloads().getRequestCount() == 1);

        ShadowDownloadManager.ShadowRequest request = shadowOf(systemDownloads().getRequest(0));
        // The bytes fetched from each URL are compared, not the URL strings, so the request may
        // point at any URL that serves the same file.
        assertArrayEquals(readUrl(server.getBaseUrl() + "files/photo/14.320x213.jpg"), readUrl(request.getUri().toString()));
        // Only the target folder is checked: the file's parent must be ZalvoZo/Download under
        // external storage, whatever the file is named.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ZalvoZo/Download"),
                new File(request.getDestination().getPath()).getParentFile());
        // The server counts one download of photo 14 for the request above.
        assertEquals(1, server.store().photos.get(14L).downloads);
    }

    @Test
    public void deniedPermissionOrRefusedSizeMakesNoRequest() {
        PhotoDetailActivity detail = PhotoDetailTest.openFromHome();
        PhotoDetailTest.click(detail, R.id.btn_download);
        assertEquals("Storage permission is needed to download", ShadowToast.getTextOfLatestToast());
        // No dialog means the size sheet never opened.
        assertEquals(null, ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The size is removed on the server after the detail has loaded, so the sheet still lists
        // it. Row 2 is 160x106, the server refuses it, and the toast names it.
        server.store().photos.get(14L).sizes.remove("160x106");
        pickSize(detail, 2);
        TestApp.waitFor(() -> "Unknown size: 160x106".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, systemDownloads().getRequestCount());
    }

    @Test
    public void nothingOpensWhileThePhotosDetailIsMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = TestApp.launch();
        // A bean with only id 999, which the server's store does not hold; other tests get an HTTP
        // error for photo 999.
        PhotoBean gone = new PhotoBean();
        gone.setId(999);
        PhotoDetailActivity.start(main, gone);
        PhotoDetailActivity detail = TestApp.next(main);
        // Lets the failing detail request come back before the button is pressed.
        TestApp.settle();
        List<Throwable> crashes = new ArrayList<>();
        // Collects RxJava errors that no subscriber would take, instead of letting the default
        // handler throw. Setting the handler back to null restores the default for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        PhotoDetailTest.click(detail, R.id.btn_download);
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(0, crashes.size());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadManagerWritesByContentTypeAndReportsFailure() throws Exception {
        // A fresh temp folder, so listFiles below can only find the file this download wrote.
        File folder = Files.createTempDirectory("dl").toFile();
        List<Object> results = new ArrayList<>();
        DownloadManager manager = DownloadManager.getInstance(app, new DownLoadListener.DownloadProgressListener() {
            @Override
            public void onDownloadSuccess() {
                results.add("ok");
            }

            @Override
            public void onDownloadFail(Throwable throwable) {
                results.add(throwable);
            }
        });
        String avatar = server.getBaseUrl() + "files/avatar/1.0.png";
        manager.download(avatar, folder.getPath());
        TestApp.waitFor(() -> results.size() == 1);
        assertEquals("ok", results.get(0));
        File[] files = folder.listFiles();
        // The name must end in .png, and its bytes must match a direct fetch of the same URL.
        assertTrue(files[0].getName().endsWith(".png"));
        assertArrayEquals(readUrl(avatar), Files.readAllBytes(files[0].toPath()));

        // A later screen's listener gets its own result.
        List<Object> later = new ArrayList<>();
        // A second getInstance with a new listener; the failure must reach this listener, not the
        // first one.
        DownloadManager.getInstance(app, new DownLoadListener.DownloadProgressListener() {
            @Override
            public void onDownloadSuccess() {
                later.add("ok");
            }

            @Override
            public void onDownloadFail(Throwable throwable) {
                later.add(throwable);
            }
        }).download(server.getBaseUrl() + "files/photo/999.jpg", folder.getPath());
        TestApp.waitFor(() -> later.size() == 1);
        // The server's error status for photo 999 arrives as a retrofit2 HttpException.
        assertTrue(later.get(0) instanceof retrofit2.HttpException);
    }

    /**
     * Reads the whole response body through a plain URL stream, with no app code involved.
     */
    private static byte[] readUrl(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageWritesAJpegOrAnswersFalse() throws Exception {
        // AtomicReference makes the values written on the worker thread visible to the test
        // thread.
        AtomicReference<Boolean> ok = new AtomicReference<>(), bad = new AtomicReference<>();
        // The two calls run one after the other, so once bad is set, ok is already set.
        new Thread(() -> {
            ok.set(DownloadUtil.saveImage(server.getBaseUrl() + "files/photo/1.jpg", app));
            bad.set(DownloadUtil.saveImage(server.getBaseUrl() + "files/photo/999.jpg", app));
        }).start();
        TestApp.waitFor(() -> bad.get() != null);

        assertTrue(ok.get());
        assertFalse(bad.get());
        // Exactly one file means the failed call for photo 999 left nothing behind.
        File[] saved = new File(Environment.getExternalStorageDirectory(), DownloadUtil.folder).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // ImageIO picks a reader from the file's own bytes, so this checks the real format, not
        // just the .jpg name.
        javax.imageio.ImageReader jpeg = ImageIO.getImageReaders(ImageIO.createImageInputStream(saved[0])).next();
        assertEquals("JPEG", jpeg.getFormatName().toUpperCase());
        assertEquals(640, ImageIO.read(saved[0]).getWidth());
    }
}
