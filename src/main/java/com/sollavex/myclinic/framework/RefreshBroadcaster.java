package com.sollavex.myclinic.framework;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app-wide broadcasts that tell the clinic and doctor screens to reload
 * (ClinicActivity, DoctorManagerActivity, DoctorDetailsActivity and DoctorDetailViewModel
 * register for these actions).
 */
public final class RefreshBroadcaster {

    public static final String ACTION_CLINIC_INFO_CHANGED = "com.sollavex.myclinic.action_clinic_info_changed";
    public static final String ACTION_DOCTOR_INFO_CHANGED = "com.sollavex.myclinic.action_doctor_info_changed";
    /** The doctor's type changed: an open details page closes, a page of the new style opens. */
    public static final String ACTION_DOCTOR_INFO_REOPEN = "com.sollavex.myclinic.action_doctor_info_reopen";

    private RefreshBroadcaster() {
    }

    /** The clinic's information changed. */
    public static void sendRefresh(Context context) {
        context.sendBroadcast(new Intent(ACTION_CLINIC_INFO_CHANGED));
    }

    /** A doctor was created, edited or deleted. */
    public static void notifyDoctorListChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_DOCTOR_INFO_CHANGED));
    }

    public static void notifyDoctorTypeChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_DOCTOR_INFO_REOPEN));
    }
}
