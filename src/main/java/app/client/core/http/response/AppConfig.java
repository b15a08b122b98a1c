package app.client.core.http.response;

/**
 * The app's configuration as the server sends it: the latest version and its update rules.
 */
public final class AppConfig {

    /**
     * The field names stand for the server's keys, so keep them as they are.
     */
    public int version_code;
    public String version_name;
    public int isBK;
    public boolean force_update;
    public String day;
    public String apkmd5;
}
