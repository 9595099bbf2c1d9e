package unnamed

/** The event tracker under the name the outer widgets use. */
typealias ActionTracker = EventTracker
