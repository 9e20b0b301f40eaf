package app.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import io.github.fenratix.hacg.R

/**
 * The page at the argument `url` in a web view; further navigation stays inside it.
 */
class WebFragment : Fragment() {
    private var web: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = inflater.inflate(R.layout.web_fragment, container, false) as WebView
        web.webViewClient = WebViewClient()
        web.loadUrl(requireArguments().getString("url")!!)
        this.web = web
        return web
    }

    override fun onDestroyView() {
        super.onDestroyView()
        web = null
    }

    /**
     * Goes back in the page's history when it can; null without a web view.
     * @return whether it went back.
     */
    fun goBack(): Boolean? = web?.run { canGoBack().also { if (it) goBack() } }
}
