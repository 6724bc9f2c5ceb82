/*
 * The plain codec: a value becomes the UTF-8 text of a one-element JSON array, so nulls, numbers,
 * strings, booleans, lists and maps all travel, nested as deep as they come. When an
 * InstanceManager is set (the registrar's codec), a native object is written as its id there; one
 * the manager does not hold yet, such as a WebView's SslErrorHandler, is added first, so Dart can
 * name it. The plain codec refuses native objects.
 */
package codec;

import app.webview.InstanceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultCodec implements messaging.MessageCodec {
    // The registrar's instances, written (and added) as ids; null for the plain codec.
    public InstanceManager instances;

    // 6 is the only variant there is: JSON text.
    public DefaultCodec(int variant) {
    }

    @Override
    public ByteBuffer encode(Object value) {
        return ByteBuffer.wrap(new JSONArray().put(toJson(value)).toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            return fromJson(new JSONArray(StandardCharsets.UTF_8.decode(message.duplicate()).toString()).get(0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Message is not valid JSON.", e);
        }
    }

    private Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (instances != null && instances.containsInstance(value)) {
            return instances.getIdentifier(value);
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        }
        JSONArray array = new JSONArray();
        if (value instanceof Iterable) {
            for (Object element : (Iterable<?>) value) {
                array.put(toJson(element));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(toJson(Array.get(value, i)));
            }
            return array;
        }
        if (instances != null) {
            return instances.addInstance(value);
        }
        throw new IllegalArgumentException("Unsupported value: " + value.getClass().getName());
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        return json;
    }
}
