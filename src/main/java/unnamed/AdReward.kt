package unnamed

/** What a rewarded ad gives. */
data class AdReward(val name: String, val amount: Int)
