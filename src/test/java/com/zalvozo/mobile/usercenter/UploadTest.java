/*
 * Tests the photo upload path. The bottom bar's upload item opens a sheet offering camera,
 * gallery, the to-submit list and cancel. A picked or captured JPEG is uploaded to the per-test
 * server, and the app then starts the edit screen. A missing file or a non-image file gets a
 * toast. The to-submit list opens the detail and edit screens, and the edit screen requires a
 * description and a tag before it commits. JUnit runs UserCenterBase.setUp before signIn, so main
 * is launched as alice against the new server, and activity results are fed back by hand with
 * receiveResult.
 */
package com.zalvozo.mobile.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.activity.photo.UploadPhotoEditActivity;
import com.zalvozo.mobile.ui.activity.photo.UploadPhotoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest extends UserCenterBase {
    private Activity main;

    @Before
    public void signIn() {
        TestApp.signIn("alice@example.com", "secret1");
        main = TestApp.launch();
    }

    /** Taps the bottom bar's upload item and returns the choice sheet's content. */
    View choices() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_upload);
        // Selecting the item shows the sheet as the latest dialog. Its content root is the camera
        // button's parent.
        return (View) ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).getParent();
    }

    /** Picks a file in the gallery picker the sheet opens. */
    void pick(String path) {
        click(choices().findViewById(R.id.btn_photo));
        // Robolectric records a start-for-result in both of its started-activity queues. Draining
        // the plain queue as well keeps the picker from being taken for the edit screen in
        // uploaded() or in the assertNull checks.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(BoxingActivity.class.getName(), picker.getComponent().getClassName());
        // Builds the picker's answer: one ImageMedia carrying the path, under Boxing.EXTRA_RESULT.
        Intent result = new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT,
                new ArrayList<>(Arrays.asList(new ImageMedia("1", path))));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /**
     * Writes a real, all-black w×h JPEG, so the upload has dimensions to report.
     */
    static File jpeg(File file, int w, int h) throws Exception {
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Waits for the edit screen the upload opened and checks the stand-in holds that photo. */
    Store.Photo uploaded(int w, int h) {
        // The upload is asynchronous, so the test waits for the edit screen to be started.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadPhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        Store.Photo p = server.store().photos.get(((PhotoBean) edit.getSerializableExtra("data")).getId());
        // Checks that the owner is alice (1), the status is 9, and the size equals the written
        // file's, for example 300 by 200 for the gallery pick.
        assertEquals(Arrays.asList(1L, 9, w, h), Arrays.asList(p.ownerId, p.status, p.width, p.height));
        return p;
    }

    @Test
    public void uploadItemOffersCameraGalleryAndToSubmit() {
        // Cancel closes the sheet, and a tap on the sheet's content root closes it too.
        click(choices().findViewById(R.id.btn_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View root = choices();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(root);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(choices().findViewById(R.id.btn_to_submit));
        assertEquals(UploadPhotoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(choices().findViewById(R.id.btn_photo));
        assertEquals(BoxingActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void galleryAndCameraUploadOpenTheEditScreen() throws Exception {
        pick(jpeg(new File(main.getCacheDir(), "pick.jpg"), 300, 200).getPath());
        uploaded(300, 200);

        // Granting the camera permission lets the camera button go on to start the capture, which
        // settle then lets run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(choices().findViewById(R.id.btn_camera));
        TestApp.settle();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app chooses the output Uri. The test writes a 120×160 JPEG named after its last
        // segment in the cache's camera folder, then reports RESULT_OK with no data.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(main.getCacheDir(), "camera/" + out.getLastPathSegment()), 120, 160);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        uploaded(120, 160);
    }

    @Test
    public void missingFileOrRefusedUploadToastsAndOpensNothing() throws Exception {
        // Neither bad pick may add a photo to the store or open a screen.
        int photos = server.store().photos.size();
        pick("/no/such/file.jpg");
        TestApp.waitFor(() -> "The file does not exist".equals(ShadowToast.getTextOfLatestToast()));
        File text = new File(main.getCacheDir(), "notes.jpg");
        Files.write(text.toPath(), "not an image".getBytes());
        // A text file with a .jpg name is refused by its content, not by its name.
        pick(text.getPath());
        TestApp.waitFor(() -> "The file is not an image".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(photos, server.store().photos.size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The to-submit list, opened from the upload sheet. */
    UploadPhotoListActivity toSubmit() {
        click(choices().findViewById(R.id.btn_to_submit));
        return TestApp.next(main);
    }

    @Test
    public void toSubmitListsUploadsAndOpensDetailAndEdit() {
        UploadPhotoListActivity list = toSubmit();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Row 0 of the list shows an uploaded photo, whose id 18 travels in the edit intent.
        assertEquals("Uploaded", text(row(rows, 0), R.id.tv_upload_status));
        row(rows, 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(18, ((PhotoBean) edit.getSerializableExtra("data")).getId());
    }

    @Test
    public void editNeedsDescriptionAndTagThenCommitsAndLeavesTheList() {
        UploadPhotoListActivity list = toSubmit();
        RecyclerView rows = list.findViewById(R.id.recycler);
        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        UploadPhotoEditActivity edit = TestApp.start(editIntent);
        // Each missing field gets its own toast, read straight after the click.
        click(edit.findViewById(R.id.btn_upload));
        assertEquals("Please add a description", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edt_description)).setText("Harbour");
        click(edit.findViewById(R.id.btn_upload));
        assertEquals("Please add at least one tag", ShadowToast.getTextOfLatestToast());

        RecyclerView tags = edit.findViewById(R.id.recycler_select_tag);
        for (String tag : new String[]{"boat", "sea"}) {
            // The last tag row is the add entry. Tapping it turns it into an input, and the send
            // action adds the typed tag.
            row(tags, tags.getAdapter().getItemCount() - 1).performClick();
            EditText add = row(tags, tags.getAdapter().getItemCount() - 1).findViewById(R.id.edt_add);
            add.setText(tag);
            add.onEditorAction(EditorInfo.IME_ACTION_SEND);
            TestApp.settle();
        }
        // After both additions, boat sits at row 0 and sea at row 1. Tapping row 0 then drops
        // boat, so only sea is committed.
        assertEquals("sea", text(row(tags, 1), R.id.tv_tag));
        row(tags, 0).performClick();
        TestApp.settle();
        click(edit.findViewById(R.id.btn_upload));
        TestApp.waitFor(edit::isFinishing);
        Store.Photo p = server.store().photos.get(18L);
        // The commit stores status 8, the description and the single remaining tag.
        assertEquals(Arrays.asList(8, "Harbour", Arrays.asList("sea")), Arrays.asList(p.status, p.content, p.tags));
        assertEquals(18, shadowOf(edit).getResultIntent().getLongExtra("id", 0));

        // Passing the edit screen's result back makes the list drop the photo, so no row with an
        // edit button remains.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestApp.waitFor(() -> rows.findViewById(R.id.iv_edit) == null);
    }
}
