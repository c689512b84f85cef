/*
 * Turns an object into JSON text in two stages. First, convert passes it to the first registered
 * converter that supports its class and returns non-null. Second, toJson serializes that result as
 * a simple value, a collection or a map. The converters sit in a public static mutable list filled
 * once in the static block, and their order sets priority.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.alipay.b;

public final class JsonUtils {
    public static List<JsonDeserializer> converters = new ArrayList<>();

    static {
        converters.add(new JsonTypeAdapter());
        converters.add(new CollectionAdapter());
        converters.add(new DateAdapter());
        converters.add(new MapAdapter());
        converters.add(new ArrayAdapter());
        converters.add(new EnumAdapter());
        converters.add(new BeanAdapter());
    }


    public static String toJson(Object ob) {
        if (ob == null) {
            return null;
        }

        // convert never returns null for a non-null input; it throws when no converter yields a
        // value, so toJson fails with the same exception.
        ob = convert(ob);

        if (TypeUtils.isSimpleType(ob.getClass())) {
            return b.c(ob.toString());

        } else if (Collection.class.isAssignableFrom(ob.getClass())) {

            return new org.json.alipay.a((List<Object>) ob).toString();
        } else if (Map.class.isAssignableFrom(ob.getClass())) {
            return new b((Map<String, Object>) ob).toString();
        } else {
            // Reached when the converted value is neither a simple type, a Collection nor a Map.
            throw new IllegalArgumentException("Unsupported Class : " + ob.getClass());
        }

    }

    public static Object convert(Object ob) {
        if (ob == null) {
            return null;
        }


        for (JsonDeserializer deserializer : converters) {
            if (deserializer.supports(ob.getClass())) {
                Object result = deserializer.convert(ob);
                // A null result does not end the search; the next supporting converter in list
                // order is tried.
                if (result != null) {
                    return result;
                }
            }
        }


        throw new IllegalArgumentException("Unsupported Class : " + ob.getClass());

    }

}
