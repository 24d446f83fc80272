/*
 * Maps config keys to value deserializers. Registering a key again replaces the earlier one, and
 * an unknown key gives null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DeserializerRegistry {
    private final Map<String, ValueDeserializer> deserializers = new HashMap<>();

    public void register(String key, ValueDeserializer deserializer) {
        deserializers.put(key, deserializer);
    }

    public ValueDeserializer get(String key) {
        return deserializers.get(key);
    }
}
