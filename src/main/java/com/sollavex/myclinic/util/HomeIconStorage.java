/*
 * Keeps one string of home-icon data in its own private SharedPreferences file, and converts a
 * list of Menu objects to and from such a string. encodeMenus serializes the list with Java
 * serialization and then text-encodes the bytes. decodeMenus undoes those steps in reverse order,
 * so the strings it receives are expected to come from encodeMenus.
 */
package com.sollavex.myclinic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollavex.myclinic.entity.Menu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class HomeIconStorage {

    public static void saveHomeIconData(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences("home_icon_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("home_icon_data", data);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static String loadHomeIconData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("home_icon_data", Context.MODE_PRIVATE);
        // Returns null when nothing has been saved.
        return preferences.getString("home_icon_data", null);
    }

    public static void clearHomeIconData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("home_icon_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("home_icon_data");
        editor.commit();
    }

    public static String encodeMenus(ArrayList<Menu> menuList) {
        String data = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(menuList);
            // ISO-8859-1 maps each byte to exactly one character, so the binary stream survives as
            // a String, and URL-encoding then turns it into plain ASCII text. If serialization
            // fails, the result is the empty string.
            data = new String(baos.toString("ISO-8859-1"));
            data = URLEncoder.encode(data, "UTF-8");
            oos.close();
            baos.close();
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<Menu> decodeMenus(String data) {
        ArrayList<Menu> result = null;
        ObjectInputStream in;
        ByteArrayInputStream bais;
        try {
            // Reverses encodeMenus: URL-decode, turn each character back into one byte with
            // ISO-8859-1, then deserialize. Any failure, including a null or malformed string,
            // returns null.
            data = URLDecoder.decode(data, "UTF-8");
            bais = new ByteArrayInputStream(data.getBytes("ISO-8859-1"));
            in = new ObjectInputStream(bais);
            result = (ArrayList<Menu>) in.readObject();
            in.close();
            bais.close();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return result;
    }
}
