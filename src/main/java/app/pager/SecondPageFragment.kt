package app.pager

import androidx.fragment.app.Fragment

class SecondPageFragment : Fragment()
