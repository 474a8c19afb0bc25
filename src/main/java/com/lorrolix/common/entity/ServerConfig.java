/*
 * Holds the backend credentials and table URLs and resolves every read through setting. A
 * non-empty value set in code is used as it is; otherwise the matching system property is used.
 */
package com.lorrolix.common.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend's application id (host), REST key (secret) and the URL of each table.
 * A value left empty in code is taken from the setting of the same name (Java system property
 * "bmob.host", "bmob.secret" or "bmob.&lt;URL key&gt;"), which points the app at a server of the
 * machine it runs on.
 */
public class ServerConfig {
	private String host;
	private String secret;
	private final Map<String, String> urls = new HashMap<String, String>();

	public void setHost(String host) {
		this.host = host;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void putUrl(String key, String url) {
		urls.put(key, url);
	}

	public String getAppId() {
		return setting("host", host);
	}

	public String getRestApiKey() {
		return setting("secret", secret);
	}

	public String getUrl(String key) {
		// The same key names both the map entry and the property suffix; for example, key "score"
		// falls back to bmob.score.
		return setting(key, urls.get(key));
	}

	/**
	 * Null and empty both count as unset. Example: host never set and -Dbmob.host=abc gives "abc";
	 * with no such property, the stored value comes back unchanged.
	 */
	private static String setting(String name, String value) {
		if (value == null || value.length() == 0) {
			return System.getProperty("bmob." + name, value);
		}
		return value;
	}
}
