// Stand-in for RxPaparazzo's com.miguelbcr.ui.rx_paparazzo.entities.size.Size (not served by any registry):
// the size the picked image is returned at.
package com.miguelbcr.ui.rx_paparazzo.entities.size;

public abstract class Size {
}
