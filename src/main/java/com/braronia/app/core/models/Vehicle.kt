package com.braronia.app.core.models

import androidx.annotation.Keep

/** The dasher's vehicle as the delivery service sends it; the app reads none of its fields. */
@Keep
class Vehicle
