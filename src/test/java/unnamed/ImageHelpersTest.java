package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.*;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHelpersTest {

    private static Resource<Object> resource(Runnable onRecycle) {
        return new Resource<Object>() {
            public Class<Object> getResourceClass() { return Object.class; }
            public int getSize() { return 1; }
            public void recycle() { onRecycle.run(); }
        };
    }

    @Test
    public void drawableSizeRecyclerPostingAndEmptyPredicate() {
        ShapeDrawable d = new ShapeDrawable();
        d.setIntrinsicWidth(100);
        d.setIntrinsicHeight(50);
        assertEquals(20000, DrawableWrapper.wrap(d).getSize());
        d.setIntrinsicWidth(0);
        assertEquals(1, DrawableWrapper.wrap(d).getSize());
        assertNull(DrawableWrapper.wrap(null));

        Recycler recycler = new Recycler();
        List<String> order = new ArrayList<>();
        recycler.recycle(resource(() -> {
            recycler.recycle(resource(() -> order.add("nested")), false);
            order.add("outer");
        }), false);
        assertEquals(List.of("outer"), order);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("outer", "nested"), order);

        assertFalse(Empty.empty().test(null, null));
        assertSame(Empty.empty(), Empty.<Object>factory().create(null, true));
    }

    @Test
    public void loadRunnableFetchesOverHttpButNotWhenCancelledUrlLessOrWithoutFetcher() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            String url = server.url("/a.png").toString();
            new LoadRunnable(null, new ImageRequests.RequestInfo("a", url, view)).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("/a.png", server.takeRequest().getPath());
            assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

            ImageLoader.Fetcher http = ImageLoader.getFetcher();
            List<String> fetched = new ArrayList<>();
            ImageLoader.setFetcher((key, u, callback) -> fetched.add(u));
            view.setImageDrawable(null);
            ImageRequests.RequestInfo cancelled = new ImageRequests.RequestInfo("b", url, view);
            cancelled.cancel();
            new LoadRunnable(null, cancelled).run();
            new LoadRunnable(null, new ImageRequests.RequestInfo("c", "", view)).run();
            ImageLoader.setFetcher(null);
            new LoadRunnable(null, new ImageRequests.RequestInfo("d", url, view)).run();
            ImageLoader.setFetcher(http);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fetched.isEmpty());
            assertNull(view.getDrawable());
            assertEquals(1, server.getRequestCount());
        }
    }
}
