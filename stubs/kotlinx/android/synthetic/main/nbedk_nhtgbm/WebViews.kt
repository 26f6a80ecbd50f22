/*
 * Stand-in for the Kotlin Android Extensions synthetic properties of layout nbedk_nhtgbm (the
 * plugin was removed in Kotlin 1.8): each view of the layout, looked up on the Activity.
 */
package kotlinx.android.synthetic.main.nbedk_nhtgbm

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dalvarix.health.tjbbjkfxzs.R

/**
 * Finds the view on each read; Kotlin Android Extensions cached found views per Activity.
 */
val Activity.znl_abgd_akoxcqu: WebView get() = findViewById<WebView>(R.id.znl_abgd_akoxcqu)
val Activity.tooy_jxflw_njqcvbu: View get() = findViewById<View>(R.id.tooy_jxflw_njqcvbu)
val Activity.pbbt_obxqaj_wvuosjo: ImageView get() = findViewById<ImageView>(R.id.pbbt_obxqaj_wvuosjo)
val Activity.sct_foos_lnpg: TextView get() = findViewById<TextView>(R.id.sct_foos_lnpg)
