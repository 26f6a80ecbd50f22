/*
 * Turns reflective Types into raw classes and reads a parameterized type's arguments, resolving
 * wildcards to their first upper bound.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/** Type helpers for Converter.ConverterFactory (Retrofit keeps its own package-private). */
final class Utils {

    private Utils() {
    }

    static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Example: List<String>[] has component List<String>, whose raw type is List, so the
        // result is List[].class, taken from a zero-length array.
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            return Array.newInstance(getRawType(componentType), 0).getClass();
        }
        // A type variable has no single class here, so it widens to Object.
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        // A wildcard maps through its first upper bound: ? extends Number gives Number, and a bare
        // ? gives Object.
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <"
                + type + "> is of type " + type.getClass().getName());
    }

    /**
     * Example: Map<String, ? extends Number> gives Number at index 1 and String at index 0; index
     * 2 throws, naming the range [0,2).
     */
    static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException(
                    "Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
