/*
 * Stand-in for Moshi's own reading of com.squareup.moshi.Json: the models name their JSON fields with ba.e_2 and
 * ba.JsonName (the obfuscated names of @Json). This factory gives every class that uses them a Moshi adapter that
 * reads and writes its fields under those names (other fields under their own names), handing each field's value
 * on to Moshi's own adapter for its type.
 */
package ba;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class JsonNames implements JsonAdapter.Factory {
    public static final JsonNames FACTORY = new JsonNames();

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!(type instanceof Class) || !annotations.isEmpty()) {
            return null;
        }
        Class<?> cls = (Class<?>) type;
        Map<String, Field> fields = new LinkedHashMap<>();
        boolean named = false;
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                String name = field.getName();
                if (field.isAnnotationPresent(e_2.class)) {
                    name = field.getAnnotation(e_2.class).name();
                    named = true;
                } else if (field.isAnnotationPresent(JsonName.class)) {
                    name = field.getAnnotation(JsonName.class).name();
                    named = true;
                }
                fields.putIfAbsent(name, field);
            }
        }
        if (!named) {
            return null; // not a model that names its fields (String and the other platform types among them)
        }
        for (Field field : fields.values()) {
            field.setAccessible(true);
        }
        return new FieldsAdapter(cls, fields, moshi).nullSafe();
    }

    private static final class FieldsAdapter extends JsonAdapter<Object> {
        private final Class<?> cls;
        private final Map<String, Field> fields;
        private final Moshi moshi;

        FieldsAdapter(Class<?> cls, Map<String, Field> fields, Moshi moshi) {
            this.cls = cls;
            this.fields = fields;
            this.moshi = moshi;
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            Object value;
            try {
                java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                value = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No no-argument constructor in " + cls, e);
            }
            reader.beginObject();
            while (reader.hasNext()) {
                Field field = fields.get(reader.nextName());
                if (field == null) {
                    reader.skipValue();
                    continue;
                }
                Object fieldValue = moshi.adapter(field.getGenericType()).fromJson(reader);
                if (fieldValue != null || !field.getType().isPrimitive()) {
                    set(field, value, fieldValue);
                }
            }
            reader.endObject();
            return value;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void toJson(JsonWriter writer, Object value) throws IOException {
            writer.beginObject();
            for (Map.Entry<String, Field> entry : fields.entrySet()) {
                writer.name(entry.getKey());
                ((JsonAdapter<Object>) moshi.adapter(entry.getValue().getGenericType())).toJson(writer, get(entry.getValue(), value));
            }
            writer.endObject();
        }

        private static void set(Field field, Object target, Object value) {
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        private static Object get(Field field, Object target) {
            try {
                return field.get(target);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }
}
