/*
 * Stand-in for Firebase Storage's StorageMetadata (firebase-storage is not served): only getName(), the object's
 * file name.
 */
package com.google.firebase.storage;

public class StorageMetadata {
    private final String name;

    StorageMetadata(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
