package casting;

public class ValueCaster {
    /**
     * Returns the value when it is of the given type, else the fallback.
     */
    public static <T> T cast(Object value, Class<T> type, T fallback) {
        // Null is never an instance of any type, so null always gives the fallback.
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
}
