/*
 * Hosts a ConstellationTabFragment in a child container and keeps the status bar red with light
 * icons while this fragment is visible. The child is created in onViewCreated, and the saved
 * constellation is passed as "arg_tag" when one exists. On show, onHiddenChanged re-applies the
 * status bar, and it always forwards the hidden state to that child.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentTabConstellationBinding
import app.constellation.ui.ConstellationRepository

/**
 * 运势-星座
 */
class ConstellationHomeTabFragment : Fragment() {

    private var binding: FragmentTabConstellationBinding? = null

    private var tabFragment: ConstellationTabFragment? = null

    fun updateStatusBar() {
        activity?.let {
            // binding is null before onCreateView and after onDestroyView, so a call at those
            // times passes a null status bar view.
            ImmersionBar.with(it).statusBarView(binding?.wnlStatusBarView)
                    .statusBarColor(R.color.base_app_red).statusBarDarkFont(false).init()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentTabConstellationBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) updateStatusBar()
        // Child fragments are not told when their parent is hidden or shown, so the state is
        // passed on by hand.
        tabFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateStatusBar()

        // apply returns its non-null receiver, so the run branch executes only when no
        // constellation is saved, and it gives the child an empty bundle.
        ConstellationRepository.getSavedConstellation()?.apply {
            val bundle = Bundle()
            this@apply.apply {
                bundle.putString("arg_tag", this)
            }
            tabFragment = ConstellationTabFragment().apply {
                arguments = bundle
            }
            // replace discards any fragment already in the container, so a recreated view gets a
            // single fresh child.
            childFragmentManager.beginTransaction().replace(R.id.frame_constellation, tabFragment!!).commitAllowingStateLoss()
        }?: run {
            val bundle = Bundle()
            tabFragment = ConstellationTabFragment().apply {
                arguments = bundle
            }
            childFragmentManager.beginTransaction().replace(R.id.frame_constellation, tabFragment!!).commitAllowingStateLoss()
        }
    }

}
