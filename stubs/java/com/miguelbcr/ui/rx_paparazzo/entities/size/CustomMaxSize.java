// Stand-in for RxPaparazzo's com.miguelbcr.ui.rx_paparazzo.entities.size.CustomMaxSize (not served by any registry):
// the image's longer side is scaled down to at most maxImageSize pixels.
package com.miguelbcr.ui.rx_paparazzo.entities.size;

public class CustomMaxSize extends Size {
    private final int maxImageSize;

    public CustomMaxSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public int getMaxImageSize() {
        return maxImageSize;
    }
}
