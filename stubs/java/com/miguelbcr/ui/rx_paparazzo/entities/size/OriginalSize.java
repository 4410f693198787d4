// Stand-in for RxPaparazzo's com.miguelbcr.ui.rx_paparazzo.entities.size.OriginalSize (not served by any registry):
// the image is returned as it is.
package com.miguelbcr.ui.rx_paparazzo.entities.size;

public class OriginalSize extends Size {
}
