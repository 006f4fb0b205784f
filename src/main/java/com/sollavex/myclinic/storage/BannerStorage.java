/*
 * Persists banner data in the "clinic_user_info" preference store through PreferenceStore. One
 * banner's six fields are kept as separate keys. Four banner lists (top, ad, VIP top, VIP middle
 * ad) are each kept as a raw JSON array string under its own key. Writers go through saveValues
 * and swallow its exceptions, and readers fetch by key with getString or getInt. The list getters
 * parse the stored string with org.json and map each array element to a Banner with Gson,
 * returning an empty list when nothing is stored. Every writer and clear first checks that
 * preferences and context are set and throws NullPointerException otherwise.
 */
package com.sollavex.myclinic.storage;

import android.content.ContentValues;
import android.content.Context;

import com.velroza.kkmy.merchants.preferences.PreferenceStore;
import com.sollavex.myclinic.entity.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 说明 ：广告存储类
 */
public class BannerStorage extends PreferenceStore {
    private Context context;

    public BannerStorage(Context context) {
        // All keys written by this class live in the store named here.
        super(context, "clinic_user_info");
        this.context = context;
    }

    /**
     * If preferences or context is null, this throws NullPointerException before anything is
     * written. All six fields go in one saveValues call. Any exception from that call is handed to
     * ThrowableExtension.printStackTrace and not rethrown, so the caller cannot tell that a save failed.
     */
    public void saveBanner(Banner banner) {
        if (preferences == null) {
            throw new NullPointerException("SharedPreference is null");
        }
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        // The Banner field names double as preference keys, which the single-value getters below
        // read back one by one.
        ContentValues values = new ContentValues();
        values.put("imageUrl", banner.imageUrl);
        values.put("url", banner.url);
        values.put("name", banner.name);
        values.put("hasNaviBar", banner.hasNaviBar);
        values.put("code", banner.code);
        values.put("parameters", banner.parameters);
        try {
            saveValues(values);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * Stores the string as given without checking that it is JSON; if it cannot be parsed,
     * getTopBanners catches the JSONException and returns an empty list.
     */
    public void saveTopBanner(String params) {
        if (preferences == null) {
            throw new NullPointerException("SharedPreference is null");
        }
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        ContentValues values = new ContentValues();
        values.put("top_banner", params);
        try {
            saveValues(values);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * Removes only the four display keys; code, parameters and the four list keys stay, so getCode
     * and getParameters still return the old values after clear. commit writes synchronously.
     */
    public void clear() {
        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }
        if (context == null) {
            throw new NullPointerException("context is null!");
        }
        preferences.edit().remove("imageUrl").remove("url").remove("name").remove("hasNaviBar").commit();

    }

    public String getImageUrl() {
        return getString("imageUrl");
    }

    public String getUrl() {
        return getString("url");
    }

    public int getCode() {
        return getInt("code");
    }

    public String getParameters() {
        return getString("parameters");
    }

    public String getName() {
        return getString("name");
    }

    public int getHasNaviBar() {
        return getInt("hasNaviBar");
    }

    /**
     * Parses the JSON array stored by saveTopBanner, so an array of two objects yields two Banners
     * in array order. Only JSONException is caught: if element 2 of 3 is not an object, the
     * returned list holds just the first banner.
     */
    public List<Banner> getTopBanners() {
        List<Banner> banners = new ArrayList<>();
        String data = getString("top_banner");
        if (data == null || data.length() == 0) {
            return banners;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray != null) {
                Banner banner;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A new Gson is built per element; each element is re-serialized from its
                    // JSONObject and mapped to Banner with Gson's default field mapping.
                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                    banner = jsonMapper.fromJson(jsonArray.getJSONObject(i).toString(), Banner.class);
                    banners.add(banner);
                }
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return banners;
    }

    /**
     * Counterpart of getAdBanners; the value is stored as given under "ad_banner".
     */
    public void saveAdBanner(String data) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreference is null");
        }
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        ContentValues values = new ContentValues();
        values.put("ad_banner", data);
        try {
            saveValues(values);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Same parsing as getTopBanners, reading the "ad_banner" key; an absent or empty value gives
     * an empty list, never null.
     */
    public List<Banner> getAdBanners() {
        List<Banner> banners = new ArrayList<>();
        String data = getString("ad_banner");
        if (data == null || data.length() == 0) {
            return banners;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray != null) {
                Banner banner;
                for (int i = 0; i < jsonArray.length(); i++) {
                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                    banner = jsonMapper.fromJson(jsonArray.getJSONObject(i).toString(), Banner.class);
                    banners.add(banner);
                }
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return banners;
    }

    /**
     * Stores the raw JSON array string later read by getVipTopBanners.
     */
    public void saveVipTopBanner(String param) {
        if (preferences == null) {
            throw new NullPointerException("SharedPreference is null");
        }
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        ContentValues values = new ContentValues();
        values.put("vip_top_banner", param);
        try {
            saveValues(values);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Same parsing rules as getTopBanners, for the "vip_top_banner" key.
     */
    public List<Banner> getVipTopBanners() {
        List<Banner> banners = new ArrayList<>();
        String data = getString("vip_top_banner");
        if (data == null || data.length() == 0) {
            return banners;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray != null) {
                Banner banner;
                for (int i = 0; i < jsonArray.length(); i++) {
                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                    banner = jsonMapper.fromJson(jsonArray.getJSONObject(i).toString(), Banner.class);
                    banners.add(banner);
                }
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return banners;
    }

    /**
     * Stores the raw JSON array string later read by getVipMiddleAdBanners.
     */
    public void saveVipMiddleAdBanner(String param) {
        if (preferences == null) {
            throw new NullPointerException("SharedPreference is null");
        }
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        ContentValues values = new ContentValues();
        values.put("vip_middle_ad_banner", param);
        try {
            saveValues(values);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Same parsing rules as getTopBanners, for the "vip_middle_ad_banner" key; a JSON failure
     * partway returns the banners parsed before it.
     */
    public List<Banner> getVipMiddleAdBanners() {
        List<Banner> banners = new ArrayList<>();
        String data = getString("vip_middle_ad_banner");
        if (data == null || data.length() == 0) {
            return banners;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray != null) {
                Banner banner;
                for (int i = 0; i < jsonArray.length(); i++) {
                    com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                    banner = jsonMapper.fromJson(jsonArray.getJSONObject(i).toString(), Banner.class);
                    banners.add(banner);
                }
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return banners;
    }
}
