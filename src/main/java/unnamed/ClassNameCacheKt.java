package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassNameCacheKt {
   // Fully qualified Java class names, cached per class reference.
   public static final Map<KClass<?>, String> nameCache = new ConcurrentHashMap<>();

   /**
    * Every call stores the freshly computed name, so getCachedName misses land here and fill the
    * cache.
    */
   public static final String computeName(@NotNull KClass<?> $this$name) {
      String name = JvmClassMappingKt.getJavaClass($this$name).getName();
      Map cache = nameCache;
      cache.put($this$name, name);
      return name;
   }

   @NotNull
   public static final String getCachedName(@NotNull KClass<?> $this$getFullName) {
      String cached = (String)nameCache.get($this$getFullName);
      // On a miss, concurrent callers may each compute and put the name; the map tolerates this
      // without locking.
      return cached != null ? cached : computeName($this$getFullName);
   }
}
