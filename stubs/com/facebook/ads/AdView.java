// Stand-in for the facebook banner view; without a facebook id none is made.
package com.facebook.ads;

public class AdView {
    public void destroy() {
    }
}
