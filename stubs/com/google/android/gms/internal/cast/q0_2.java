/*
 * Stand-in for the Cast framework's obfuscated Parcel codecs (internal.cast.zzc in play-services-cast-framework; named
 * q0_2 in the app), used by the app.cast proxies and stubs: booleans as ints, nullable Parcelables behind a presence
 * int, interfaces as strong binders.
 */
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class q0_2 {
    private q0_2() {
    }

    /** Writes a boolean as 1 or 0. */
    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** Reads a Parcelable written by d, or null. */
    public static <T extends Parcelable> T b(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    /** Writes an interface's binder, or null. */
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Writes a Parcelable behind a presence int (0 for null). */
    public static void d(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Reads a boolean written by a. */
    public static boolean e(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
