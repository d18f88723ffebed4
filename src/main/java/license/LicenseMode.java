package license;

/**
 * Whose licence a check asks for: an anonymous install or a signed-in account.
 */
public enum LicenseMode {
    ANONYMOUS, ACCOUNT
}
