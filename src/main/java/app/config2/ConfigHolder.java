/*
 * Wraps a list of values converted through one static converter, built from a deserializer and the
 * type registry, and exposes a DEFAULT instance.
 */
package app.config2;

import app.collection.Converter;
import collect.ItemList;
import collect.ListUtils;
import app.collection.TypeRegistry;
import app.constants.Constants2;
import app.convert.ConfigValueDeserializer;

import java.util.List;

public final class ConfigHolder {

    public static final Converter converter = new Converter<>(
            new ConfigValueDeserializer(),
            TypeRegistry.INSTANCE
    );
    public final ItemList values;
    public ConfigHolder(List values) {
        this.values = ListUtils.convertAll(converter, values);
    }

    /**
     * Static initializers run in textual order, so converter is already set when this constructor
     * call runs; moving DEFAULT above it would hand convertAll a null converter.
     */
    public static final ConfigHolder DEFAULT = new ConfigHolder(ItemList.DEFAULT);

    static {
        // triggers ListUtils class initialization; value unused
        ListUtils.Holder holder = ListUtils.HOLDER;
        // results unused
        Constants2.toKey(0);
        Constants2.toKey(1);
    }
}
