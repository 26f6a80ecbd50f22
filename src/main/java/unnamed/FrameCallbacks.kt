package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/** 한 번 얻은 Choreographer를 보관함 (메인 스레드에서 채워짐) */
@JvmField
@Volatile
internal var choreographer: Choreographer? = null

const val HALF_MAX_LONG = Long.MAX_VALUE / 2

/**
 * 메인 스레드 Looper의 Handler로 만든 디스패처
 */
@JvmField
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Use Dispatchers.Main instead"
)
/**
 * Any Throwable while building the Handler leaves this null instead of failing when the file's
 * properties are first initialised.
 */
val mainDispatcher: HandlerDispatcher? = try {
    /** 메인 스레드를 사용하는 Handler를 만들고 디스패처로 감쌈 */
    HandlerContext(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    /** 호출에 실패하면 null로 처리함 */
    null
}

/**
 * Handler를 사용하여 디스패처를 생성함
 */
@JvmName("from")
@JvmOverloads
public fun Handler.asCoroutineDispatcher(name: String? = null): HandlerDispatcher =
    HandlerContext(this, name)

/** 다음 프레임에서 프레임 시간으로 continuation을 재개하도록 콜백 등록 */
internal fun postFrameCallback(choreographer: Choreographer, cont: CancellableContinuation<in Long>) {
    // The frame callback already runs on the main thread, so resuming undispatched hands the frame
    // time over without posting another message to Dispatchers.Main.
    choreographer.postFrameCallback { frameTimeNanos ->
        with(cont) { Dispatchers.Main.resumeUndispatched(frameTimeNanos) }
    }
}

/** 저장된 Choreographer가 없으면 현재 스레드의 것을 저장한 뒤 콜백 등록 */
internal fun ensureChoreographerAndPostFrame(cont: CancellableContinuation<in Long>) {
    var current = choreographer
    if (current == null) {
        // getInstance returns the Choreographer of the calling thread's Looper, which is why
        // callers must already be on the main thread.
        current = Choreographer.getInstance()!!
        choreographer = current
    }
    postFrameCallback(current, cont)
}

@VisibleForTesting
internal fun createHandler(looper: Looper, async: Boolean): Handler {
    /** Android P(28) 이상과 미만에서 동작이 나뉨 */
    return if (async) {

        /** 빌드 버전이 (Android P(28)) 버전 이상인 경우 */
        if (Build.VERSION.SDK_INT >= 28) {
            /** Reflection을 사용하여 Handler의 createAsync 함수를 호출 */
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so the receiver passed to invoke is null.
            val reflectResult = method.invoke(null, looper)
            reflectResult as Handler

        } else {
            /** 빌드 버전이 (Android P(28)) 버전 미만인 경우 */

            /** 생성자를 사용하여 Handler를 생성하려 시도 */
            val constructor: Constructor<Handler>? = try {
                /** Handler의 (Looper, Callback, Boolean) 형태의 비공개 생성자를 가져옴 */
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (nse: NoSuchMethodException) {
                /** (Looper, Callback, Boolean) 생성자가 없다면 (Looper) 생성자를 사용함 */
                null
            }
            /**
             * 생성자가 없을때 (Looper) 생성자 호출해서 반환
             * 생성자가 있다면 (Looper, Callback, Boolean) 생성자로 비동기 Handler를 만들어 반환
             */
            constructor?.newInstance(looper, null, true) ?: return Handler(looper)
        }

    } else {
        /** 동기 Handler를 호출 */
        Handler(looper)
    }
}

/**
 * 다음 프레임을 기다린 뒤 Choreographer가 전달한 프레임 시간(나노초)을 반환함
 */
suspend fun awaitFrame(): Long {
    // The volatile field is read once into a local so the null check and the later use see the
    // same instance.
    val stored = choreographer
    if (stored != null) {
        /** 이미 Choreographer를 알고 있으면 바로 콜백 등록 */
        return suspendCancellableCoroutine { continuation ->
            postFrameCallback(stored, continuation)
        }
    }
    /** 메인 스레드로 보내서 Choreographer를 얻은 다음 콜백 등록 */
    return suspendCancellableCoroutine { continuation ->
        Dispatchers.Main.dispatch(EmptyCoroutineContext, Runnable {
            // This runs on the main thread, so the Choreographer cached below is the main
            // thread's, not the thread that called awaitFrame.
            ensureChoreographerAndPostFrame(continuation)
        })
    }
}
