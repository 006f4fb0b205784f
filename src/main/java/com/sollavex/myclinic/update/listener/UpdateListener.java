package com.sollavex.myclinic.update.listener;

import com.sollavex.myclinic.update.model.UpdateInfo;

/**
 * Told how a version check goes. Callers name the steps differently (onCheckStart/onChecking,
 * onUpdateFound/onUpdateInfo, onCheckFinished/onCheckResult), so UpdateChecker reports each step
 * under both names and every method has an empty default.
 */
public interface UpdateListener {

    default void onCheckStart() {
    }

    default void onChecking() {
    }

    default void onUpdateFound(UpdateInfo info) {
    }

    default void onUpdateInfo(UpdateInfo info) {
    }

    default void onCheckFinished(boolean hasUpdate) {
    }

    default void onCheckResult(boolean hasUpdate) {
    }
}
