/*
 * Serializable description of an app update: app identity and package, description, download and
 * icon links, size, title, version code and name, and three flags for showing, ignoring or forcing
 * the update. Only getters are declared, so each field stays at its Java default (0, false or
 * null) unless something outside these methods writes it. toString lists every field for logging.
 */
package app.core;

import java.io.Serializable;

public class ApkInfo implements Serializable {

	private int appId;
	private String appName;
	private String appPackage;
	private String description;
	private String downloadUrl;
	private String iconUrl;
	private int size;
	private String title;
	private boolean showFlag;
	private boolean updateIgnore;
	private boolean updateForce;
	/**
	 * The version code is held as a String, unlike the int appId and size, so a numeric version
	 * comparison must parse it first.
	 */
	private String versionCode;
	private String versionName;

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isShowFlag() {
		return showFlag;
	}

	public boolean isUpdateForce() {
		return updateForce;
	}

	public boolean isUpdateIgnore() {
		return updateIgnore;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and numbers and booleans are not, so a null
		// string field prints as 'null'.
		return "ApkInfo{" +
				"appId=" + appId +
				", appName='" + appName + '\'' +
				", appPackage='" + appPackage + '\'' +
				", description='" + description + '\'' +
				", downloadUrl='" + downloadUrl + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", size=" + size +
				", title='" + title + '\'' +
				", showFlag=" + showFlag +
				", updateIgnore=" + updateIgnore +
				", updateForce=" + updateForce +
				", versionCode='" + versionCode + '\'' +
				", versionName='" + versionName + '\'' +
				'}';
	}
}
