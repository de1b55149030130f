/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here; the real one also needs the
 * app's Firebase project and bucket). Only the members the app calls: getInstance(), getReference(); the bucket is
 * <setting dreamtv.update_url, default https://firebase.example>/storage/, read when a reference is used.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
