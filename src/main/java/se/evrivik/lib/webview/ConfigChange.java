package se.evrivik.lib.webview;

/**
 * A switch of server and company, with the build types before and after.
 */
public class ConfigChange {

    private final String oldUrl;
    private final String newUrl;
    private final String oldCompany;
    private final String newCompany;
    private final BuildType oldBuildType;
    private final BuildType newBuildType;

    public ConfigChange(String oldUrl, String newUrl, String oldCompany, String newCompany,
            BuildType oldBuildType, BuildType newBuildType) {
        this.oldUrl = oldUrl;
        this.newUrl = newUrl;
        this.oldCompany = oldCompany;
        this.newCompany = newCompany;
        this.oldBuildType = oldBuildType;
        this.newBuildType = newBuildType;
    }

    public BuildType getOldBuildType() {
        return oldBuildType;
    }

    public BuildType getNewBuildType() {
        return newBuildType;
    }

    /** The company and server before the switch, for display. */
    public String getOldValue() {
        return oldCompany + " @ " + oldUrl;
    }

    /** The company and server after the switch, for display. */
    public String getNewValue() {
        return newCompany + " @ " + newUrl;
    }
}
