/*
 * Loads ad-network descriptors from JSON assets under bm_networks/. b reads one file as UTF-8
 * text, and a parses its name, version, classpath and sdk_version into a q1_2, caching only valid
 * descriptors in the shared map a.
 */
package io.bidmachine;

import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class p1_2 {
    /**
     * A raw map shared across threads and keyed by q1_2.a. A later descriptor with the same key
     * replaces the earlier one.
     */
    public static final ConcurrentHashMap a = new ConcurrentHashMap<>();

    /**
     * Returns the whole asset as text, read in 1024-byte chunks, or null if opening or reading
     * fails. Open failures are passed to bz.a_2.i.
     */
    public static String b(AssetManager assets, String fileName) {
        try {
            InputStream open = assets.open("bm_networks/" + fileName);
            ByteArrayOutputStream bos = null;

            String text;

            try {
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = open.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bos.write(buffer, 0, read);
                }
                text = bos.toString("UTF-8");
            } catch (Throwable readError) {
                bz.f_2.d(bos);
                bz.f_2.a(bos);
                bz.f_2.a(open);
                return null;
            }
            bz.f_2.d(bos);
            bz.f_2.a(bos);
            bz.f_2.a(open);

            return text;
        } catch (Throwable error) {
            bz.a_2.i(error);
            return null;
        }
    }

    /**
     * Returns null for an empty name, an unreadable file, invalid JSON or any empty field.
     * optString gives "" for missing keys, so {"name":"x","version":"1"} yields null and nothing
     * is cached.
     */
    public static q1_2 a(AssetManager assets, String fileName) {
        q1_2 network = null;

        try {
            if (!TextUtils.isEmpty(fileName)) {
                String json = b(assets, fileName);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject object = new JSONObject(json);
                    String name = object.optString("name");
                    String version = object.optString("version");
                    String classpath = object.optString("classpath");
                    String sdkVersion = object.optString("sdk_version");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(classpath)
                            && !TextUtils.isEmpty(sdkVersion)) {
                        network = new q1_2(name, version, classpath, sdkVersion);
                    }
                }
            }
        } catch (Exception ignore) {
            // ignore
        }

        if (network != null) {
            a.put(network.a, network);
        }

        return network;
    }
}
