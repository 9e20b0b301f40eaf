package app.pager

import androidx.fragment.app.Fragment

class ListFragment : Fragment()
