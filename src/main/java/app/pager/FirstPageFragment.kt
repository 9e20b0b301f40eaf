package app.pager

import androidx.fragment.app.Fragment

class FirstPageFragment : Fragment()
