// Stand-in for an ad network's settings; the ad services themselves are not rebuilt here.
package unnamed;

public class AdConfig {
    public String admobId;
    public String facebookId;
    public String unityId;
    public String ironSourceId;
    public boolean debug;
}
