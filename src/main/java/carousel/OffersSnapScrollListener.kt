package carousel

import androidx.recyclerview.widget.SnapHelper
import ch.nzz.vamp.views.offerscontainer.SnapOnScrollListener

/**
 * Tells the page listener which offer the list snapped to.
 */
class OffersSnapScrollListener(
    snapHelper: SnapHelper,
    onPageChange: (Int) -> Unit,
    behavior: Behavior,
) : SnapOnScrollListener(snapHelper, onPageChange, behavior)
