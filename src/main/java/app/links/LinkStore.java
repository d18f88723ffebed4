package app.links;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.download.model.LinkInfo;
import app.settings2.AppPrefs;
import common.AppContextHolder;
import common.Logger2;

/**
 * The home page's website shortcuts, kept in order in the app's preferences as a JSON list of
 * name, url and type.
 */
public final class LinkStore {
    public static final Logger2 LOG = Logger2.create(LinkStore.class);
    static final String KEY_LINKS = "website_shortcuts";
    private static volatile LinkStore instance;

    public static LinkStore getInstance() {
        if (instance == null) {
            synchronized (LinkStore.class) {
                if (instance == null) {
                    instance = new LinkStore();
                }
            }
        }
        return instance;
    }

    /** The saved shortcuts (a new list each call); empty when none are saved. */
    public static synchronized ArrayList<LinkInfo> getLinks() {
        ArrayList<LinkInfo> links = new ArrayList<>();
        String json = AppPrefs.PREFS.getString(AppContextHolder.application, KEY_LINKS, null);
        if (json == null) {
            return links;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                links.add(new LinkInfo(item.optString("name"), item.optString("url"), item.optInt("type")));
            }
        } catch (JSONException e) {
            LOG.error("Failed to read website shortcuts", e);
        }
        return links;
    }

    public static synchronized void saveLinks(ArrayList<LinkInfo> links) {
        JSONArray array = new JSONArray();
        try {
            for (LinkInfo link : links) {
                JSONObject item = new JSONObject();
                item.put("name", link.name);
                item.put("url", link.url);
                item.put("type", link.type);
                array.put(item);
            }
        } catch (JSONException e) {
            LOG.error("Failed to write website shortcuts", e);
            return;
        }
        AppPrefs.PREFS.setString(AppContextHolder.application, KEY_LINKS, array.toString());
    }

    /** Adds a site at the end of the shortcuts (once per url) and marks it chosen. */
    public synchronized void addShortcut(LinkInfo link) {
        ArrayList<LinkInfo> links = getLinks();
        for (LinkInfo saved : links) {
            if (saved.url != null && saved.url.equals(link.url)) {
                link.selected = true;
                return;
            }
        }
        links.add(new LinkInfo(link.name, link.url, link.type));
        saveLinks(links);
        link.selected = true;
    }

    /** Puts a site at position (the shortcut there is replaced; past the end it is added). */
    public synchronized void addShortcut(int position, String name, String url) {
        ArrayList<LinkInfo> links = getLinks();
        if (position >= 0 && position < links.size()) {
            LinkInfo link = links.get(position);
            link.name = name;
            link.url = url;
        } else {
            links.add(new LinkInfo(name, url, 0));
        }
        saveLinks(links);
    }
}
