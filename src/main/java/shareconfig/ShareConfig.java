package shareconfig;

/**
 * The share SDK's app ids, set once by LingoShare.init.
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private String wxAppId;
    private String xhsAppKey;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getXhsAppKey() {
        return xhsAppKey;
    }

    public void set(String wxAppId, String xhsAppKey) {
        this.wxAppId = wxAppId;
        this.xhsAppKey = xhsAppKey;
    }
}
