// Stand-in for Firebase Instance ID (see FirebaseInstanceId): the result type of a token request,
// of which the app reads nothing.
package com.google.firebase.iid;

/**
 * Lacks Firebase's getId and getToken.
 */
public interface InstanceIdResult {
}
