package h

import androidx.activity.result.contract.ActivityResultContract

/** Stand-in for ActivityResultRegistry.CallbackAndContract (h.e): [a] the callback, [b] the contract. */
class e_2(@JvmField val a: b_2<Any?>?, @JvmField val b: ActivityResultContract<*, *>)
