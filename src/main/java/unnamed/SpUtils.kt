package unnamed

/** The key-value store under the name the outer widgets use. */
typealias SpUtils = KeyValueStore
