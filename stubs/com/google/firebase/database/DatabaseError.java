// Stand-in for Firebase's DatabaseError; the in-memory tree cancels no listener.
package com.google.firebase.database;

/**
 * Has no code or message, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
}
