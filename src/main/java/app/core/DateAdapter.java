/*
 * Converts a Date to epoch milliseconds and back; supports accepts Date and its subclasses, and
 * deserialize expects a Long, so any other number type fails the cast.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public final Object serialize(Object context) {
        return ((Date) context).getTime();
    }

    @Override
    public final Object deserialize(Object data, Type typeOfT) {
        return new Date((Long) data);
    }

    @Override
    public final boolean supports(Class<?> type) {
        return Date.class.isAssignableFrom(type);
    }
}
