/*
 * Maps JSON objects to and from subclass fields marked @JsonField, using reflection. The
 * constructor builds a table of FieldInfo keyed by field name, or reuses one from ModelCache by
 * class name. populate and toJson then walk the class's declared fields and handle only those in
 * that table. Lists and maps are typed by their element or value type, and any such type that
 * itself extends JsonModel is converted recursively through fromJson or toJson.
 */
package app.jsonmodel;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Usage:
 * 		1.Derive the model from the JsonModel
 * 		2.Annotated the field with @JsonField, the name of the field is used as the json field name.
 * 		3.The field will be ignored if it doesn't annotated with @JsonField
 * */
public abstract class JsonModel {
	
	/**
	 * Per-field metadata. type holds the element type for lists, the value type for maps, or the
	 * field's own type otherwise. isModel is derived from that type, so a List<Sub> where Sub
	 * extends JsonModel has isModel true.
	 */
	public static final class FieldInfo {
		public final String name;
		public final Class<?> type;
		public final boolean isList;	// list means extends from java.util.Iterable
		public final boolean isModel;
		public final boolean isMap;
		
		public FieldInfo(String name, Class<?> type, boolean isList, boolean isMap) {
			this.name = name;
			this.type = type;
			this.isList = isList;
			this.isMap = isMap;
			this.isModel = JsonModel.class.isAssignableFrom(type);
		}
	}
	
    /**
     * Once a scan succeeds, this map is the one stored in ModelCache, so later instances of the
     * same subclass hold the same map object and must not change it per instance.
     */
    public final HashMap<String, FieldInfo> fieldInfos;
	public JsonModel() {

		// On a cache hit, the table built by an earlier instance of the same runtime class is
		// reused and reflection is skipped.
		if (ModelCache.models.containsKey(getClass().getName())
				&& ModelCache.models.get(getClass().getName()) != null) {
			fieldInfos = ModelCache.models.get(getClass().getName());
			return;
		}
		
		fieldInfos = new HashMap<>();
		try {
			// Only fields declared directly on the runtime class are scanned, so annotated fields
			// of an intermediate superclass are not mapped.
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field field : fields) {
				JsonField jsField = field.getAnnotation(JsonField.class);			
				if (jsField == null) {
					continue;
				}
				
				Class<?> fieldClass = field.getType();
				if(Iterable.class.isAssignableFrom(fieldClass)) {
					// The field must be declared with a concrete type argument, as in
					// List<String>. A raw type or a wildcard makes one of these casts throw, and
					// the catch below absorbs that.
					ParameterizedType listPType = (ParameterizedType)field.getGenericType();
					Class<?> listArgumentClass = (Class<?>)listPType.getActualTypeArguments()[0];
					fieldInfos.put(field.getName(), new FieldInfo(field.getName(), listArgumentClass, true, false));
				} else if(Map.class.isAssignableFrom(fieldClass)) {
					ParameterizedType mapPType = (ParameterizedType)field.getGenericType();
					Class<?> keyArgumentClass = (Class<?>)mapPType.getActualTypeArguments()[0];	// first should be String, ignored
					Class<?> valueArgumentClass = (Class<?>)mapPType.getActualTypeArguments()[1];
					fieldInfos.put(field.getName(), new FieldInfo(field.getName(), valueArgumentClass, false, true));
				} else {
					// This branch covers scalars and nested models; a nested field counts as a
					// model when its declared class extends JsonModel.
					fieldInfos.put(field.getName(), new FieldInfo(field.getName(), fieldClass, false, false));
				}
			}
			
			// This is reached only if no field threw. A failed scan is therefore retried on the
			// next construction, while the partly filled table stays on this instance.
			ModelCache.models.put(this.getClass().getName(), fieldInfos);
			
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}
	
	/**
	 * Builds a nested model by calling cls's public constructor that takes a JSONObject;
	 * getConstructor throws NoSuchMethodException if a subclass lacks one. A null object yields
	 * null.
	 */
	public static JsonModel fromJson(final JSONObject jsonObj, final Class<?> cls) throws Exception {
		if (jsonObj == null) return null;
		Constructor<?> cons = cls.getConstructor(new Class[] {JSONObject.class});
		return (JsonModel)cons.newInstance(new Object[] {jsonObj});
	}
	
	public final void populate(final JSONObject jsonObj) throws Exception{
		if(jsonObj==null){
			Log.e("JsonModel", "Couldn't parse JSON object because of null input");
			return;
		}
		
		// The field name doubles as the JSON key, so a field named userId reads key userId.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field f : fields) {
			String fieldName = f.getName();

            if (!fieldInfos.containsKey(fieldName)) {
                continue;
            }
			
			f.setAccessible(true);
			FieldInfo info = fieldInfos.get(fieldName);
			String jsonFieldName = info.name;
			Class<?> fieldClass = info.type;
			boolean fieldIsModel = info.isModel;
			
			// An absent key leaves the field's current value untouched.
			if (!jsonObj.has(jsonFieldName)) {
				continue;
			}

			if (info.isList) {
				JSONArray jsonArray = null;
				try {
					// getJSONArray throws when the value is not an array. That exception is
					// swallowed and the field is left as it is.
					jsonArray = jsonObj.getJSONArray(jsonFieldName);
				} catch(Exception ignore){}
				if (jsonArray == null) {
					continue;
				}

				ArrayList<Object> list = new ArrayList<>();
				if (fieldIsModel) {
					for(int i=0;i<jsonArray.length();i++){
						// Each element must be a JSON object, or getJSONObject throws out of
						// populate, leaving the fields handled before it already set.
						list.add(fromJson(jsonArray.getJSONObject(i), fieldClass));
					}
				} else {
					for(int i=0;i<jsonArray.length();i++){
						list.add(jsonArray.get(i));
					}					
				}
				
				// The value set is always an ArrayList, so the field's declared type must accept
				// one.
				f.set(this, list);
			} else if (info.isMap) {
				JSONObject mapJsonObject = null;
				try {
					mapJsonObject = jsonObj.getJSONObject(jsonFieldName);
				} catch (Exception ignore){}
				if (mapJsonObject == null) {
					continue;
				}
				
				// A LinkedHashMap keeps the iteration order of the JSON object's keys.
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				Iterator<String> keyItr = mapJsonObject.keys();
				if (fieldIsModel) {
					while(keyItr.hasNext()) {
						String key = keyItr.next();
						map.put(key, fromJson(mapJsonObject.getJSONObject(key), fieldClass));
					}
				} else {
					while(keyItr.hasNext()) {
						String key = keyItr.next();
						map.put(key, mapJsonObject.get(key));
					}
				}
				
				f.set(this, map);				
			} else {
			
				// A JSON null, like an absent key, leaves the field unchanged.
				if (jsonObj.isNull(jsonFieldName)) {
					continue;
				}
				Object objectValue = fieldIsModel ? fromJson(jsonObj.getJSONObject(jsonFieldName), fieldClass) : jsonObj.get(jsonFieldName);
				
				Class<?> realFieldClass = f.getType();
				// The parsed number's boxed type can differ from the field's type, e.g. an Integer
				// 5 for a Long field. longValue() turns it into 5L so that f.set does not reject
				// it. Only boxed field types are matched here.
				if (objectValue instanceof Number) {
					Number number = (Number)objectValue;
					if (realFieldClass == Integer.class) {
						objectValue = number.intValue();
					} else if (realFieldClass == Long.class) {
						objectValue = number.longValue();
					} else if (realFieldClass == Float.class) {
						objectValue = number.floatValue();
					} else if (realFieldClass == Double.class) {
						objectValue = number.doubleValue();
					} else if (realFieldClass == Short.class) {
						objectValue = number.shortValue();
					} else if (realFieldClass == Byte.class) {
						objectValue = number.byteValue();
					}
				}
				
				f.set(this, objectValue);
			}
		}
	}
	
	public final JSONObject toJson() throws Exception {
		JSONObject jsonObj = new JSONObject();
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field f : fields) {
			String fieldName = f.getName();
			if (!fieldInfos.containsKey(fieldName)) {
				continue;
			}
			
			f.setAccessible(true);
			
			FieldInfo info = fieldInfos.get(fieldName);
			Object value = f.get(this);
			// Null fields are left out of the output rather than written as JSON null.
			if (value == null) {
				continue;
			}
			
			if (info.isList) {
				Iterable<Object> listField = (Iterable<Object>)value;
				boolean valueIsModel = info.isModel; 
				JSONArray jsonArray = new JSONArray();
				if (valueIsModel) {
					for(Object item : listField) {
						// Model elements are serialized recursively through their own toJson;
						// other elements are put as they are.
						jsonArray.put(((JsonModel)item).toJson());
					}
				} else {
					for(Object item : listField) {
						jsonArray.put(item);
					}
				}

				jsonObj.put(info.name, jsonArray);
			} else if (info.isMap) {
				Map<String, Object> mapField = (Map<String, Object>)value;
				JSONObject mapJsonObject = new JSONObject();
				boolean mapValueIsModel = info.isModel;
				if (mapValueIsModel) {
					for(String key : mapField.keySet()) {
						mapJsonObject.put(key, ((JsonModel)mapField.get(key)).toJson());
					}
				} else {
					for(String key : mapField.keySet()) {
						mapJsonObject.put(key, mapField.get(key));
					}
				}
				
				jsonObj.put(info.name, mapJsonObject);
			} else {
				// A nested model becomes its own JSONObject under the field's name; any other
				// value is stored directly.
				jsonObj.put(info.name, info.isModel ? ((JsonModel)value).toJson() : value);
				if (info.isModel) {
					jsonObj.put(info.name, ((JsonModel)value).toJson());
				} else {
					jsonObj.put(info.name, value);
				}
			}
		}
		
		return jsonObj;
	}
	
}
