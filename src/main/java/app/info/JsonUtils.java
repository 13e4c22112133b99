/*
 * Converts objects to and from JSON with Gson through two shared instances. prettyGson has a fixed
 * date pattern and an exclusion strategy, and it is used by every method that writes JSON and by
 * fromJsonType. The plain gson instance reads JSON in fromJsonList and fromJsonClass. Every method
 * except toJsonString catches any exception, prints the stack trace and returns a fallback: null,
 * "[]" or an empty list.
 */
package app.info;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.lib.json.annotation.JsonSkip;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {

    /**
     * The Z in the pattern is quoted, so it is written as a literal character and not as a zone
     * offset.
     */
    public static Gson prettyGson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setExclusionStrategies(new JsonExclusionStrategy())
            .create();

    /**
     * Has no exclusion strategy, so JsonSkip fields and Collect-named classes are still read when
     * JSON is parsed through this instance.
     */
    public static Gson gson  = new Gson();


    //用来排除需要剔除的属性
    public static class JsonExclusionStrategy implements ExclusionStrategy {

        public JsonExclusionStrategy() {
            super();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Drops any class whose simple name starts with "Collect". For example, a field of
            // type CollectItem is left out both when writing and when reading through prettyGson.
            return clazz.getSimpleName().startsWith("Collect");
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            //获取字段上的注解
            return (field.getAnnotation(JsonSkip.class) != null);

        }


    }

    /**
     * There is no catch here, so serialization errors reach the caller, unlike in toJsonSafe.
     */
    public static String toJsonString(Serializable serializable){
        return prettyGson.toJson(serializable);
    }

    /**
     * The TypeToken keeps the element type K, which a plain Class cannot carry. Returns null when
     * parsing fails.
     */
    public static <K> List<K> fromJsonList(String json, TypeToken<List<K>> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }

    public static <K> K fromJsonClass(String json, Class<K> aClass){
        try {
            return gson.fromJson(json, aClass);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    public static String toJsonSafe(Object item) {
        try {
            return prettyGson.toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String listToJson(List<? extends Serializable> collects){
        try {
            return prettyGson.toJson(collects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this still yields a JSON array string, so callers can parse the result as a
        // list.
        return "[]";

    }

    /**
     * The type must describe a list of T. The result starts as an empty list and stays empty if
     * parsing throws.
     */
    public static <T> List<T> fromJsonType(String data,Type type) {
        List<T> result = new ArrayList<>();
        try {
            if (prettyGson != null) {
                result = prettyGson.fromJson(data, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
