/*
 * Wraps a table of models, each mapping keys to raw values. Usually shipped builds it from the
 * bundled app_config.json resource, and ConfigModel reads it through get.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * One configuration's raw values: a table per model key, holding the values by key.
 */
public class ConfigSource {
    private final Hashtable<String, Object> models;

    public ConfigSource(Hashtable<String, Object> models) {
        this.models = models;
    }

    @SuppressWarnings("unchecked")
    public static ConfigSource shipped() {
        try (InputStream in = ConfigSource.class.getResourceAsStream("/app_config.json")) {
            // The top level of the JSON must parse to a Hashtable of models. A read failure is
            // rethrown unchecked.
            return new ConfigSource((Hashtable<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String modelKey, String key) {
        Object model = models.get(modelKey);
        // A missing model, or a model that is not a table, yields null, and ConfigModel then uses
        // its default.
        return model instanceof Hashtable ? ((Hashtable<?, ?>) model).get(key) : null;
    }
}
