/* Stand-in for the host framework's VersionInfo: the host product's version and copyright keys. */
package intradoc.common;

public class VersionInfo {
    public static String getProductCopyright() {
        return "apProductCopyright";
    }

    public static String getProductThirdParty() {
        return "apProductThirdParty";
    }

    public static String getProductVersion() {
        return "1.0";
    }

    public static String getProductVersionInfo() {
        return "stand-in";
    }
}
