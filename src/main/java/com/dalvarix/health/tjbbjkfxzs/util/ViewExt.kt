package com.dalvarix.health.tjbbjkfxzs.util

import android.view.View

/** Sets the view's background drawable resource; 0 clears it. */
fun View.setResourceId(resId: Int) = setBackgroundResource(resId)
