/*
 * Static getters and setters over boolean keys in Prefs: the clinic-info and doctor-info dot
 * flags, a dot-requested flag and a clinic-message flag. The two dot flags default to true when
 * unset.
 */
package com.sollavex.myclinic.util;

public class DotPreferences {

    public static boolean isClinicInfoDotShown() {
        return Prefs.getBoolean("show_clinic_info_dot", true);
    }

    public static boolean isDoctorInfoDotShown() {
        return Prefs.getBoolean("show_doctor_info_dot", true);
    }

    public static boolean isDotRequested() {
        return Prefs.getBoolean("dot_requested");
    }

    public static void setDotRequested(boolean isRequested) {
        Prefs.putBoolean("dot_requested", isRequested);

    }

    public static void setClinicInfoDotShown(boolean isShown) {
        Prefs.putBoolean("show_clinic_info_dot", isShown);
    }

    public static void setDoctorInfoDotShown(boolean isShown) {
        Prefs.putBoolean("show_doctor_info_dot", isShown);
    }

    /**
     * This key is only written here; no getter in this class reads it.
     */
    public static void setClinicMessageShown(boolean isShown) {
        Prefs.putBoolean("show_clinic_message", isShown);
    }
}
