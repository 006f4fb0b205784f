package com.sollavex.myclinic.update.model;

/**
 * A newer version reported by the server (v2/app/app_versions/findByHasNewVersion), kept as the
 * JSON the server sent.
 */
public class UpdateInfo {

    private final String json;

    public UpdateInfo(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
