@file:JvmName("ModifierSettingsKt")

package com.braronia.app.core.models

// Settings not loaded yet (null) read as the defaults of a new ModifierSettings.

fun ModifierSettings?.minimized(): Boolean = (this ?: ModifierSettings()).minimized == true

fun ModifierSettings?.qtyForAll(): Boolean = (this ?: ModifierSettings()).qtyForAll

fun ModifierSettings?.qtyForZeroPrice(): Boolean = (this ?: ModifierSettings()).qtyForZeroPrice
