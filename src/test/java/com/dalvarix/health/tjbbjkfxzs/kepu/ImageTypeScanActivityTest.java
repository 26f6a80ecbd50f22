/*
 * Tests of the image picker screen and of the MediaScannerManage scan that fills it. Fake content
 * providers registered under the "media" authority answer MediaStore queries. FakeMediaStore
 * returns ids 11 to 14, and DeniedMediaStore throws a SecurityException. Results reach the main
 * thread from background work, so waitFor polls while draining the main looper. The tests cover a
 * picked image coming back as the result, confirming with nothing picked, backing out, and the
 * scanner's offset, limit and error path.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageTypeScanActivityTest {

    /** MediaStore's authority with four images, ids 11 to 14; the test host has no media provider. */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the _ID column is returned, whatever projection the caller asks for.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            for (long id = 11; id <= 14; id++) cursor.addRow(new Object[] {id});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A media store that refuses the query, as one does without the read permission. */
    public static class DeniedMediaStore extends FakeMediaStore {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            throw new SecurityException("no permission");
        }
    }

    /**
     * The loop runs up to 500 rounds of a 10 ms sleep followed by a looper drain, about 5 seconds
     * in all. The final assert fails the test on a timeout instead of letting it pass silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPickedImageComesBackAsTheResultUri() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Activity activity = Robolectric.buildActivity(ImageTypeScanActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.xcpw_bbnr_mtbi_nlrbxy);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // Measuring and laying out make the RecyclerView create its row views. Without them,
        // getChildAt returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);

        // The result is id 12, the second row, so the later tap replaces the earlier one rather
        // than adding to it.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        activity.findViewById(R.id.phv_ovgxsy_qtwada_xgrr).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result URI is the external images base with the picked id appended.
        assertEquals(Uri.parse("content://media/external/images/media/12"), shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void confirmWithoutSelectionToastsAndStaysAndBackCancels() {
        // No provider is registered here, and confirm is tapped before any image is picked.
        Activity activity = Robolectric.buildActivity(ImageTypeScanActivity.class).setup().get();
        activity.findViewById(R.id.phv_ovgxsy_qtwada_xgrr).performClick();
        // The toast is shown through the main looper, so the looper is idled before the toast text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The back button finishes the screen with RESULT_CANCELED and no data.
        activity.findViewById(R.id.njlz_ivoo_lvaumf).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void scannerHonoursOffsetAndLimitAndPassesErrorsOn() throws Exception {
        List<Object> progress = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        MediaScannerManage scanner = new MediaScannerManage(RuntimeEnvironment.getApplication());
        // runBlocking runs the suspend scan to completion before the asserts. The arguments are:
        // image type, OTHER source, offset 1, limit 2, then the progress, success and error
        // callbacks, and the continuation. Each Kotlin callback must return Unit.INSTANCE.
        Runnable scan = () -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> scanner.scan(
                        Collections.singleton(MediaScannerManage.MediaType.IMAGE),
                        Collections.singleton(MediaScannerManage.ImageSource.OTHER), 1L, 2L,
                        p -> { progress.add(p); return Unit.INSTANCE; },
                        files -> { results.add(files); return Unit.INSTANCE; },
                        e -> { results.add(e); return Unit.INSTANCE; }, c));
            } catch (InterruptedException e) {
                // runBlocking declares InterruptedException, which a Runnable cannot throw, so it
                // is wrapped.
                throw new RuntimeException(e);
            }
        };
        // With the denied provider, the SecurityException goes to the error callback and becomes
        // the first entry in results.
        Robolectric.setupContentProvider(DeniedMediaStore.class, "media");
        scan.run();
        assertTrue(results.get(0) instanceof SecurityException);

        // Registering the four-image fake replaces the denied provider. The second scan's list is
        // then the second entry in results.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        scan.run();
        List<?> files = (List<?>) results.get(1);
        // Offset 1 and limit 2 over ids 11 to 14 skip 11 and take 12 and 13.
        assertEquals(2, files.size());
        assertEquals(Uri.parse("content://media/external/images/media/12"), ((MediaScannerManage.MediaFile) files.get(0)).getUri());
        // The last progress report is two of two, so progress counts only the limited slice, not
        // all four rows.
        assertEquals(new MediaScannerManage.Progress(2, 2), progress.get(progress.size() - 1));
    }
}
