package app.pager

import E.b_2
import M.I_2
import M.Y_2
import M.z0_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.comment.withArguments
import x1.MainBinding
import q0.a_2

class ViewPagerFragment : Fragment(), View.OnLayoutChangeListener, I_2 {
    /**
     * 试图切换到第一页。
     * @return 是否切换了页面，已经是第一页时为 `false`。
     */
    fun returnToFirstPage() = with(MainBinding.bind(requireView())) {
        val currentItem = pager.currentItem
        if (currentItem <= 0) {
            false
        } else {
            pager.setCurrentItem(0)
            true
        }
    }

    /**
     * 首次取得的系统栏 insets，尚未取得时为 `null`。
     */
    private var insets: b_2? = null

    /**
     * 当前视图的 [MainBinding]。
     */
    private var binding: MainBinding? = null

    inner class PagerAdapter(fm: Fragment) : a_2(fm) {
        /**
         * Must match the positions J handles: 0 and 1.
         */
        override fun g() = 2

        override fun J(position: Int) = when (position) {
            0 -> FirstPageFragment().withArguments(requireArguments())
            1 -> SecondPageFragment().withArguments(requireArguments())
            // 正常不会到这里
            else -> throw IllegalArgumentException()
        }
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Remove itself first so this runs only once, on the first layout pass.
        v.removeOnLayoutChangeListener(this)
        // 布局完成后仍未收到 insets 时，主动应用一次
        if (insets == null)
            // If Y_2.I returns null, nothing is applied.
            t(v, Y_2.I(v) ?: return)
    }

    override fun t(v: View, insets: z0_2): z0_2 {
        val barset = insets.f(z0_2.m_2.d())
        // Only the first value is kept; later calls still update the padding.
        if (this.insets == null)
            this.insets = barset
        // Only the top padding changes, taking barset.b; the other sides keep their current
        // values.
        binding?.appBar?.let { it.setPadding(it.paddingLeft, barset.b, it.paddingRight, it.paddingBottom) }
        return z0_2.b
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainBinding.inflate(inflater, container, false)
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.pager.adapter = PagerAdapter(this)
        // Stored before the listeners below are added, so t can reach appBar when they fire.
        this.binding = binding
        binding.root.addOnLayoutChangeListener(this)
        Y_2.E0(binding.root, this)
        return binding.root
    }
}
