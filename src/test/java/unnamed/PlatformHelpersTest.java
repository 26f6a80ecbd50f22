package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Converter.ConverterFactory.*;

import android.content.ContentResolver;
import android.os.*;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.*;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {

    Map<? extends Number, List<String>[]> sample;

    @Test
    public void converterFactoryResolvesRawTypesAndBoundsAndHasNullDefaults() throws Exception {
        ParameterizedType map = (ParameterizedType) getClass().getDeclaredField("sample").getGenericType();
        assertEquals(Map.class, getRawType(map));
        assertEquals(Number.class, getParameterUpperBound(0, map));
        Type array = getParameterUpperBound(1, map);
        assertEquals(List[].class, getRawType(array));
        assertEquals(Number.class, getRawType(map.getActualTypeArguments()[0]));
        Converter.ConverterFactory factory = new Converter.ConverterFactory() { };
        Annotation[] none = new Annotation[0];
        assertNull(factory.requestBodyConverter(String.class, none, none, null));
        assertNull(factory.stringConverter(String.class, none, null));
        assertNull(factory.responseBodyConverter(String.class, none, null));
    }

    @Test
    public void handlerDispatcherRunsOnTheHandlersThreadAndAwaitFrameResumesWithAFrameTime() throws Exception {
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        HandlerDispatcher dispatcher = FrameCallbacksKt.from(new Handler(worker.getLooper()));
        assertSame(worker, BuildersKt.runBlocking(dispatcher, (scope, cont) -> Thread.currentThread()));
        worker.quit();

        Object[] frame = {null};
        FrameCallbacksKt.awaitFrame(new Continuation<Long>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { frame[0] = result; }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(frame[0] instanceof Long);
    }

    @Test
    public void classNameIsComputedOnceThenServedFromTheCache() {
        KClass<?> k = JvmClassMappingKt.getKotlinClass(StringBuilder.class);
        assertEquals("java.lang.StringBuilder", ClassNameCache.getCachedName(k));
        ClassNameCache.nameCache.put(k, "cached");
        assertEquals("cached", ClassNameCache.getCachedName(k));
        ClassNameCache.nameCache.remove(k);
    }

    @Test
    public void sdkPropertiesAndDeviceIdCache() {
        assertEquals(35, AndroidSdk.getSdkInt());
        System.setProperty("i3.prop", "on");
        assertEquals("on", SystemProps.getProperty("i3.prop"));
        assertNull(SystemProps.getProperty("i3.missing"));

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        DeviceId.cachedId = "";
        String[] ids = {"", "a1", "b2"}, expected = {"", "a1", "a1"};
        for (int i = 0; i < ids.length; i++) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, ids[i]);
            assertEquals(expected[i], DeviceId.getDeviceId(RuntimeEnvironment.getApplication()));
        }
    }
}
