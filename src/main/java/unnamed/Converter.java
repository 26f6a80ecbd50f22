/*
 * Declares a conversion from one type to another that may return null and may throw IOException. A
 * nested factory has three lookup methods that each return null unless overridden, so a subclass
 * supplies only the conversions it supports. The two static helpers pass type inspection to Utils,
 * which lets subclasses get a raw class or a generic argument's upper bound.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public interface Converter<F, T> {
    @Nullable T convert(F value) throws IOException;

    /**
     * Creates {@link Converter} instances based on a type and target usage.
     */
    abstract class ConverterFactory {
        public static Class<?> getRawType(Type type) {
            return Utils.getRawType(type);
        }
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }
        /**
         * A null result means this factory offers no converter for the given type and annotations.
         */
        public @Nullable Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }
        public @Nullable
        Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
        public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                          Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
