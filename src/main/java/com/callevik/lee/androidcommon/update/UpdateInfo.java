package com.callevik.lee.androidcommon.update;

import java.io.Serializable;

/**
 * A newer app version found by an update check.
 */
public class UpdateInfo implements Serializable {
}
