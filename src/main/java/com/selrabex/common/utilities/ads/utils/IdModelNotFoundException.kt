package com.selrabex.common.utilities.ads.utils

/** Thrown when a placement's ad id map or model was never configured. */
class IdModelNotFoundException(message: String?, cause: Throwable?) : Exception(message, cause)
