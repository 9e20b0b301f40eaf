package app.comment

import android.view.View
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    /**
     * Shows [view] as the content, then lets [init] set it up.
     */
    fun <V : View> initContent(view: V, init: (V) -> Unit) {
        setContentView(view)
        init(view)
    }
}
