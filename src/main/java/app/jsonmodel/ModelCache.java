package app.jsonmodel;

import java.util.HashMap;

/*
 * to cache the json model to speed up the parsing, for JsonModel only
 * */
public final class ModelCache {
	/**
	 * Maps a class name to its field table. Entries are added by the JsonModel constructor.
	 */
	public static final HashMap<String, HashMap<String, JsonModel.FieldInfo>> models = new HashMap<String, HashMap<String, JsonModel.FieldInfo>>();
}
