// Stand-in for Firebase Realtime Database's error (see FirebaseDatabase); the stand-in never cancels a listener, so none is made.
package com.google.firebase.database;

public class DatabaseError {
    public DatabaseException toException() {
        return new DatabaseException("database error");
    }
}
