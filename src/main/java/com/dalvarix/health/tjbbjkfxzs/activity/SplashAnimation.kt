/*
 * Extension on LottieAnimationView that sets the raw splash resource as its animation and starts
 * it straight away.
 */
package com.dalvarix.health.tjbbjkfxzs.activity

import com.airbnb.lottie.LottieAnimationView
import com.dalvarix.health.tjbbjkfxzs.R

/** Plays the splash animation (res/raw/splash.json) once. */
fun LottieAnimationView.지형번지형번역() {
    setAnimation(R.raw.splash)
    playAnimation()
}
