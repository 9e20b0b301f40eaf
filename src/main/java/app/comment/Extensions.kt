package app.comment

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import okhttp3.OkHttpClient

private val client by lazy { OkHttpClient() }

/**
 * The one client that pages and images are fetched with.
 */
fun okHttpClient(): OkHttpClient = client

/**
 * A transparent navigation bar, like the status bar.
 */
fun SystemBarStyle.Companion.navigationBarStyle() = auto(Color.TRANSPARENT, Color.TRANSPARENT)

fun putString(bundle: Bundle, key: String, value: String?): Bundle = bundle.apply { putString(key, value) }

/**
 * Back goes to [callback] first; when it returns false, the default back runs.
 */
fun ComponentActivity.addOnBackPressedCallback(owner: LifecycleOwner?, callback: (OnBackPressedCallback) -> Boolean) {
    onBackPressedDispatcher.addCallback(owner ?: this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (callback(this)) return
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    })
}

fun <T : Fragment> T.withArguments(bundle: Bundle?): T = apply { arguments = bundle }
