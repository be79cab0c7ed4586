// Stand-in (stubs/).
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** A mod's settings: each starts at its default; a file value outside its range is ignored. */
public final class ModConfigSpec {
    /**
     * Values live only in memory here and nothing is read from or saved to a file, unlike
     * NeoForge's spec.
     */
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Sets the value at this path from the text of a config file. */
    public void load(String path, String text) {
        // NeoForge's spec has no such method, since its values come from the parsed config file.
        values.stream().filter(v -> v.getPath().equals(path)).forEach(v -> v.load(text));
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String translation;

        /**
         * The comment is dropped here, while NeoForge keeps it and writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, translation, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, translation, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, translation, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            translation = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final String translation;
        private final Function<String, T> parser;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(String path, String translation, T defaultValue, Function<String, T> parser, Predicate<T> valid) {
            this.path = path;
            this.translation = translation;
            this.value = defaultValue;
            this.parser = parser;
            this.valid = valid;
        }

        public String getPath() {
            return path;
        }

        public String getTranslation() {
            return translation;
        }

        /**
         * Gives the default before any load, where NeoForge's get throws until the config is
         * loaded.
         */
        @Override
        public T get() {
            return value;
        }

        /**
         * Changes only this object, while NeoForge's set also stores the value in the loaded
         * config.
         */
        public void set(T newValue) {
            value = newValue;
        }

        void load(String text) {
            try {
                T parsed = parser.apply(text);
                if (valid.test(parsed)) {
                    value = parsed;
                }
            } catch (IllegalArgumentException e) {
                // not a value of this type: the default stays
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String translation, boolean defaultValue) {
            super(path, translation, defaultValue, Boolean::valueOf, v -> true);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String translation, int defaultValue, int min, int max) {
            super(path, translation, defaultValue, Integer::valueOf, v -> v >= min && v <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String translation, double defaultValue, double min, double max) {
            super(path, translation, defaultValue, Double::valueOf, v -> v >= min && v <= max);
        }
    }
}
