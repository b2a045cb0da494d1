/*
 * Serializable upgrade notice: the title and text to show, the apk link, the target versionCode
 * and a force flag.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 升级信息（update.json）
 */
public class UpgradeInfo implements Serializable {

	public String title;

	public String content;

	public String apkUrl;

	public int versionCode;

	public boolean isForceUpdate;

}
