/*
 * Enum of biometric kinds, with none meaning no biometric.
 */
package app.security;

public enum BiometricType {
    faceid,
    iris,
    fingerprint,
    none
}
