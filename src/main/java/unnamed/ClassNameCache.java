/*
 * Maps Kotlin class references to their Java class names in a concurrent map, so repeated lookups
 * skip the reflection call.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassNameCache {
   // Fully qualified Java class names, cached per class reference.
   public static final Map<KClass<?>, String> nameCache = new ConcurrentHashMap<>();

   /**
    * Every call stores the freshly computed name, so getCachedName misses land here and fill the
    * cache.
    */
   public static final String computeName(@NotNull KClass<?> kClass) {
      // getName gives the binary name, so a nested class reads as Outer$Inner.
      String name = JvmClassMappingKt.getJavaClass(kClass).getName();
      nameCache.put(kClass, name);
      return name;
   }

   @NotNull
   public static final String getCachedName(@NotNull KClass<?> kClass) {
      String cached = nameCache.get(kClass);
      // On a miss, concurrent callers may each compute and put the name; the map tolerates this
      // without locking.
      return cached != null ? cached : computeName(kClass);
   }
}
