/*
 * Shows a two-page ViewPager2 under a toolbar that becomes the activity's action bar, and pads the
 * app bar's top by the system bar inset. onCreateView stores the binding before registering this
 * fragment as the root's insets listener and as a one-shot layout listener. If layout ends before
 * any insets were stored, onLayoutChange fetches the root insets and applies them itself.
 * onDestroyView clears the binding, so later inset callbacks change nothing.
 */
package app.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.comment.withArguments
import io.github.fenratix.hacg.databinding.MainBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragment : Fragment(), View.OnLayoutChangeListener, OnApplyWindowInsetsListener {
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
    private var insets: Insets? = null

    /**
     * 当前视图的 [MainBinding]。
     */
    private var binding: MainBinding? = null

    inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Must match the positions createFragment handles: 0 and 1.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int) = when (position) {
            // Both pages receive this fragment's arguments; requireArguments throws if none were
            // set.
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
        // Removing the listener first makes this run at most once per registration.
        v.removeOnLayoutChangeListener(this)
        // 布局完成后仍未收到 insets 时，主动应用一次
        if (insets == null)
            // If getRootWindowInsets returns null, nothing is applied.
            onApplyWindowInsets(v, ViewCompat.getRootWindowInsets(v) ?: return)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val barset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the first inset set is kept, but every call still updates the padding below.
        if (this.insets == null)
            this.insets = barset
        // Only the top padding changes, taking barset.top; the other sides keep their current
        // values.
        binding?.appBar?.let { it.setPadding(it.paddingLeft, barset.top, it.paddingRight, it.paddingBottom) }
        // Returning CONSUMED stops these insets from being dispatched to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainBinding.inflate(inflater, container, false)
        // The cast throws if the host activity is not an AppCompatActivity.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.pager.adapter = PagerAdapter(this)
        // Stored before the listeners below are added, so onApplyWindowInsets can reach appBar when they fire.
        this.binding = binding
        binding.root.addOnLayoutChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
