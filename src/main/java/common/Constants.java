/*
 * Holds app-wide constant values, and the private constructor blocks instances.
 */
package common;

public final class Constants {
    public static final String PRIVACY_POLICY_LINK = "https://www.example.com/privacy-policy";

    private Constants() {
    }
}
