package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * The newest app version (v2/app/app_versions/findByHasNewVersion; no result: the app is up to
 * date). UpdateChecker shows its name and content, saves isForce as "version_isforce" and hands
 * url to UpdateService.
 */
public class CheckNewUpdate implements Serializable {
    public int versionCode;
    public String versionName;
    public String content;
    public String url;
    /** 1: the old version may not be used any more. */
    public int isForce;
}
