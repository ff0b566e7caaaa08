/*
 * Tests the share sheet of template 101's detail screen. `openTemplate` builds the main activity
 * and the template detail, then waits until the share button shows. `share` opens the sheet and
 * finds it by its fragment tag. Each test clicks one option and checks the clipboard, a toast, the
 * media store or the started intent.
 */
package com.garlario.flashai.mine;

import static com.garlario.flashai.Screens.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.garlario.flash.obfuscated.ShareDialogFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.ComplaintActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import stubserver.StubServer;

/** The share sheet of a template's detail: copy link, WeChat (not installed here), save to the album, complaint. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private TemplateExplorerActivity detail;

    @Before
    public void openTemplate() {
        // The shared stub server is set up before any screen is built.
        StubServer.shared();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateExplorerActivity.class).putExtra("template_id", "101");
        detail = Robolectric.buildActivity(TemplateExplorerActivity.class, intent).setup().get();
        // The share button becomes visible only after the template has loaded.
        settle(() -> detail.shareButtonContainer.getVisibility() == View.VISIBLE);
    }

    private ShareDialogFragment share() {
        detail.shareButtonContainer.performClick();
        // Idling runs the dialog fragment's commit, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment sheet = (ShareDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void copyLinkPutsTheTemplatesShareUrlOnTheClipboard() {
        ShareDialogFragment sheet = share();
        sheet.getDialog().findViewById(R.id.option_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share address carries the template id 101 given in the intent.
        assertEquals("https://share-app.example/index.html?id=101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatNeedsTheAppAndTheSheetStaysOpen() {
        ShareDialogFragment sheet = share();
        sheet.getDialog().findViewById(R.id.option_friends).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The sheet is still attached after the toast, so it did not close.
        assertTrue(sheet.isAdded());
    }

    @Test
    public void saveToAlbumStoresThePictureInTheMediaStore() throws Exception {
        ShareDialogFragment sheet = share();
        // Saving needs the thumbnail bitmap, which loads after the sheet opens.
        settle(() -> sheet.thumbnail != null);
        sheet.getDialog().findViewById(R.id.option_save_album).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The same bitmap is compressed as JPEG at quality 90, and the bytes are compared with
        // media-store image 1, the first image inserted.
        sheet.thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (InputStream saved = detail.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            assertArrayEquals(jpeg.toByteArray(), saved.readAllBytes());
        }
    }

    @Test
    public void complaintOpensTheComplaintScreen() {
        ShareDialogFragment sheet = share();
        sheet.getDialog().findViewById(R.id.option_complaint).performClick();
        // The complaint screen is started through the application context, so the intent is read
        // from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
    }
}
