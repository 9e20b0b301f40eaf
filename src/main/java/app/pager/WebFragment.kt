package app.pager

import androidx.fragment.app.Fragment

class WebFragment : Fragment() {
    fun goBack(): Boolean? = null
}
