package unnamed

import android.view.ViewGroup

/** Where an ad shows. */
class AdContainer(val view: ViewGroup?)
