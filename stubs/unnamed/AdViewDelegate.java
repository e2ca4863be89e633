// Stand-in for the ad SDK's delegate inside a banner view; it holds the banner's AdManager.
package unnamed;

public class AdViewDelegate {
    public AdManager adManager = new AdManager();
}
