/*
 * Three-valued status with no fields or methods; its meaning is set by the code that uses it.
 */
package app.format;

public enum VerificationStatus {
    Ignore,
    MustVerify,
    Verified
}
