/*
 * Gives a subclass typed configuration values for one model key. It declares keys with add or
 * addPersistent, defaults with set and optional deserializers with setDeserializer. Reads go
 * through get, and writes are staged in a Transaction that applies nothing until commit.
 * Persistent keys live in Preferences under "modelKey.key", while the others live in the committed
 * map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Typed keys of one model of a configuration. A read takes the committed value, else the
 * source's value (through the key's deserializer, whose answer stands even when null), else the default given with set, else the
 * caller's default. Keys added with addPersistent are kept in Preferences.
 */
public class ConfigModel {
    private final String modelKey;
    private final ConfigSource source;
    /**
     * Declared type per key. asType uses it to convert numbers, and get uses it to decide whether
     * stored text is parsed as JSON.
     */
    private final Map<String, Class<?>> types = new HashMap<>();
    private final Set<String> persistent = new HashSet<>();
    private final Map<String, Object> defaults = new HashMap<>();
    /**
     * Values committed for non-persistent keys only. Removing one lets reads fall back to the
     * source again.
     */
    private final Map<String, Object> committed = new HashMap<>();
    private DeserializerRegistry deserializers;

    public ConfigModel(String modelKey, ConfigSource source) {
        this.modelKey = modelKey;
        this.source = source;
    }

    protected void add(String key, Class<?> type) {
        types.put(key, type);
    }

    protected void addPersistent(String key, Class<?> type) {
        add(key, type);
        persistent.add(key);
    }

    protected void set(String key, Object value) {
        // Stores a fallback default, not a value. It is read only when neither a committed or
        // stored value nor a source value exists.
        defaults.put(key, value);
    }

    protected void setDeserializer(DeserializerRegistry deserializers) {
        this.deserializers = deserializers;
    }

    protected <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(String key, T defaultValue) {
        Object value;
        if (persistent.contains(key)) {
            String stored = Preferences.get(preferenceKey(key), null);
            // Stored text for a non-String key is parsed as JSON, so an Integer key stored as "42"
            // reads back as the number 42.
            value = stored == null || types.get(key) == String.class ? stored : Json.parse(stored);
        } else {
            value = committed.get(key);
        }
        if (value == null) {
            Object raw = source.get(modelKey, key);
            // A source value returns at once through its deserializer, even if the deserializer
            // yields null, and then no default applies.
            if (raw != null) {
                ValueDeserializer deserializer = deserializers == null ? null : deserializers.get(key);
                value = deserializer == null ? raw : deserializer.build(raw);
                return (T) asType(key, value);
            }
            value = defaults.get(key);
        }
        return value == null ? defaultValue : (T) asType(key, value);
    }

    protected Transaction beginTransaction() {
        return new Transaction();
    }

    private Object asType(String key, Object value) {
        // Only numbers are converted. A 3.7 under an Integer key becomes 3, and an undeclared key
        // keeps the parsed number as it is.
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        Class<?> type = types.get(key);
        if (type == Integer.class) {
            return number.intValue();
        }
        if (type == Long.class) {
            return number.longValue();
        }
        if (type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }

    private String preferenceKey(String key) {
        return modelKey + "." + key;
    }

    public class Transaction {
        private final Map<String, Object> values = new HashMap<>();

        public Transaction put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Transaction set(String key, Object value) {
            return put(key, value);
        }

        public void commit() {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (persistent.contains(key)) {
                    // Persistent values are stored as their String.valueOf text and parsed back by
                    // get, so a value only round-trips if that text is valid JSON for its type.
                    Preferences.put(preferenceKey(key), value == null ? null : String.valueOf(value));
                } else if (value == null) {
                    committed.remove(key);
                } else {
                    committed.put(key, value);
                }
            }
        }
    }
}
